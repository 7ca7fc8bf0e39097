/*
 * Stand-in for XMLtoPDF's PdfGenerator, written from its caller (TafseerSharePdfDialog.kt): no
 * registry serves the library. The builder draws each given view (already laid out) into a picture,
 * puts each picture on its own page of a PDF written with pdfbox-android (Android's PdfDocument has
 * no implementation under Robolectric) as <file name>.pdf in the app's files folder and, for SHARE,
 * offers it to a share intent through the app's FileProvider (<package>.provider).
 */
package com.gkemon.XMLtoPDF;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.gkemon.XMLtoPDF.model.FailureResponse;
import com.gkemon.XMLtoPDF.model.SuccessResponse;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;

import java.io.File;
import java.io.IOException;

/**
 * Calls chain through Builder, and build runs everything on the calling thread. It draws each view
 * at its current width and height into a bitmap and gives it its own PDF page of that size. Then
 * it saves the file, shares it if asked and calls the listener in order: start, finish, then
 * success or failure. Any exception, even from a view with no size, ends up in onFailure.
 * fromViewSource changes nothing here.
 */
public class PdfGenerator {

    public enum ActionAfterPDFGeneration { SHARE }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private View[] views = new View[0];
        private String fileName;
        private ActionAfterPDFGeneration action;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder fromViewSource() {
            return this;
        }

        public Builder fromView(View... views) {
            this.views = views;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder actionAfterPDFGeneration(ActionAfterPDFGeneration action) {
            this.action = action;
            return this;
        }

        public void build(PdfGeneratorListener listener) {
            listener.onStartPDFGeneration();
            File file = new File(context.getFilesDir(), fileName + ".pdf");
            Exception error = null;
            try {
                write(file);
                listener.showLog("PDF written to " + file.getAbsolutePath());
                if (action == ActionAfterPDFGeneration.SHARE) share(file);
            } catch (Exception e) {
                error = e;
            }
            listener.onFinishPDFGeneration();
            if (error == null) {
                listener.onSuccess(new SuccessResponse(file));
            } else {
                listener.showLog("PDF generation failed: " + error);
                listener.onFailure(new FailureResponse(error));
            }
        }

        private void write(File file) throws IOException {
            try (PDDocument document = new PDDocument()) {
                for (View view : views) {
                    Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(picture));
                    PDPage page = new PDPage(new PDRectangle(picture.getWidth(), picture.getHeight()));
                    document.addPage(page);
                    try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                        content.drawImage(LosslessFactory.createFromImage(document, picture), 0, 0);
                    }
                }
                document.save(file);
            }
        }

        private void share(File file) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(send, fileName));
        }
    }
}
