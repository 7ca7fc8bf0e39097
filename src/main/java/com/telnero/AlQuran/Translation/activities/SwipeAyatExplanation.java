/*
 * Shows one ayah at a time, with its Arabic text, translation and explanation, and steps through
 * ayaat with next and previous buttons. The "data" bundle chooses para mode (category "Parah") or
 * surah mode, the id and the starting ayah. The upper bound is read once from MainDBHelper. Each
 * step changes the shared current field and starts a new SetData task. That task reads category,
 * id and current, queries the matching helper method off the UI thread, then fills the three views
 * and scrolls back to the top.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.customization.ArabicTextView;
import com.telnero.AlQuran.Translation.model.ExplanationPagerModel;

public class SwipeAyatExplanation extends AppCompatActivity {

    ImageView imgNext;
    ImageView imgPrevious;
    TextView txtTranslation;
    TextView txtExplanation;
    TextView txtArabic;
    ScrollView scrollView;
    MainDBHelper helper;
    /**
     * Para id or surah id, depending on category; the worker reads it on every load.
     */
    int id;
    /**
     * Index of the ayah shown now, changed only by the next and previous buttons before each
     * reload.
     */
    int current;
    int max;
    String category;
    private SetData setData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_ayat_explanation);

        helper = MainDBHelper.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

        scrollView = findViewById(R.id.detailScroll);
        txtArabic = findViewById(R.id.txtArabic);
        txtTranslation = findViewById(R.id.txtTranslation);
        txtExplanation = findViewById(R.id.txtExplanation);
        imgNext = findViewById(R.id.imgNext);
        imgPrevious = findViewById(R.id.imgPrevious);

        if (getIntent().getExtras() != null) {
            Bundle bundle=getIntent().getBundleExtra("data");
            category = bundle.getString("category");
            if (category.equals("Parah"))
            {
                // Para mode falls back to para 1 when "para_id" is missing; surah mode below gets
                // 0 from a missing "surah_id".
                id=bundle.getInt("para_id",1);
                 current= bundle.getInt("current_ayat");

                max = helper.getMaxAayaatOfPara(id);
                ArabicTextView txtSurahName = findViewById(R.id.txtSurahName);
                txtSurahName.setText(helper.getParaName(id));
                new SetData().execute();
            }
            else {
                id = bundle.getInt("surah_id");
                current = bundle.getInt("current_ayat");

                ArabicTextView txtSurahName = findViewById(R.id.txtSurahName);
                txtSurahName.setText(helper.getSurahName(id));
                max = helper.getMaxAayaat(id);
                new SetData().execute();
            }

            imgNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stepping stops at max. For example, with max 7 and current 7 the click does
                    // nothing, while at current 6 it moves to 7 and reloads.
                    if (current < max) {
                        current++;
                        new SetData().execute();
                    }
                }
            });

            imgPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lower bound is 0, so with current 1 a click loads index 0 and a further
                    // click does nothing.
                    if (current > 0) {
                        current--;
                        new SetData().execute();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (setData != null) {
            setData.cancel(false);
            if (setData.dialog != null && setData.dialog.isShowing())
                setData.dialog.dismiss();
        }
        super.onDestroy();
    }

    private class SetData extends AsyncTask<Void, Void, ExplanationPagerModel> {

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setData = this;
            dialog = new ProgressDialog(SwipeAyatExplanation.this);
            dialog.setMessage("Loading data...");
            // The non-cancelable dialog stays over the screen until onPostExecute has filled the
            // views.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected ExplanationPagerModel doInBackground(Void... voids) {

            // The same category check as onCreate picks the para query or the surah query, each
            // called with the current index.
            if (category.equals("Parah"))
            {
                return helper.getTranslationAndExplanationByPara(id, current);
            }
            else
            return helper.getTranslationAndExplanation(id, current);
        }

        @Override
        protected void onPostExecute(ExplanationPagerModel explanationPagerModel) {
            super.onPostExecute(explanationPagerModel);
            txtArabic.setText(explanationPagerModel.getAyat());
            txtTranslation.setText(explanationPagerModel.getTranslation());
            txtExplanation.setText(explanationPagerModel.getExplanation());

            // Each new ayah starts scrolled to the top, even when the previous one was scrolled
            // down.
            scrollView.scrollTo(0, 0);
            dialog.dismiss();
        }
    }
}
