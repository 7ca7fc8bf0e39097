/*
 * Previews an image file and lets the user share it through the system chooser. The constructor's
 * Uri is read as a file path in two ways. Its encoded path is decoded at reduced scale for the
 * preview, and its string form becomes a file Uri placed in an ACTION_SEND intent. If the reduced
 * image is taller than 3000 pixels, a generated bitmap with a fixed notice is shown instead. The
 * share button still sends the whole file.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.telnero.AlQuran.Translation.R;

import java.io.File;

public class ShareImage extends Dialog {
    private Context context;
    Button btnShare;


    private Uri bitmapUri;

    public ShareImage(Context context, Uri uri) {
        super(context);
        this.context = context;
        this.bitmapUri = uri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_image);
        this.btnShare = findViewById(R.id.btnShare);
        ImageView imghsare = findViewById(R.id.imgShare);
        btnShare.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/NafeesWeb.ttf"));
        //Resize bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Requests a subsampled decode to cut memory use. The height check below is made on this
        // reduced bitmap, not on the file's full height.
        options.inSampleSize = 3;
        Bitmap img = BitmapFactory.decodeFile(bitmapUri.getEncodedPath(), options);
        int imageHeight = img.getHeight();
        int imageWidth = img.getWidth();

        // Images above this height are not previewed; drawText renders the notice text in their
        // place.
        if (imageHeight > 3000) {
            String string = "متن بہت زیادہ طویل ہونے کی وجہ سے دیکھا نہیں جاسکتا، صرف شئیر کیا جاسکتا ہے۔";
            imghsare.setImageBitmap(drawText(string));
        } else {
            imghsare.setImageBitmap(img);
        }


        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installs a VM policy built from an empty builder, so no detection is configured
                // and the file-scheme Uri below is not flagged when the intent leaves the app.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                // bitmapUri.toString() is used as a filesystem path here, while the decode above
                // uses getEncodedPath().
                Uri uri = Uri.fromFile(new File(bitmapUri.toString()));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // A chooser is started through the context passed to the constructor, so the user
                // picks the target app each time.
                ShareImage.this.context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });




    }

    /**
     * Renders text as red 80-pixel glyphs on a white bitmap 600 pixels wide. The bitmap height is
     * taken from the wrapped text layout, so every line fits.
     */
    private Bitmap drawText(String text) {

        Bitmap bitmap = null;

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(80);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/arbi_font.otf");
        textPaint.setTypeface(font);

        // Wraps lines at 580 pixels, which leaves a 20-pixel margin inside the 600-pixel bitmap.
        // There is no extra line spacing.
        StaticLayout mTextLayout = new StaticLayout(text, textPaint, 580, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // RGB_565 has no alpha channel, so the canvas is filled white below before the text is
        // drawn.
        bitmap = Bitmap.createBitmap(600, mTextLayout.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        Paint bcgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bcgPaint.setStyle(Paint.Style.FILL);
        bcgPaint.setColor(Color.WHITE);
        canvas.drawPaint(bcgPaint);

        canvas.save();
        canvas.translate(0, 0);
        mTextLayout.draw(canvas);
        canvas.restore();

        return bitmap;
    }
}
