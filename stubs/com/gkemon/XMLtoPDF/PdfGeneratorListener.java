/*
 * Stand-in for XMLtoPDF's PdfGeneratorListener, written from its caller (TafseerSharePdfDialog.kt):
 * the callbacks through which PdfGenerator reports its start, log lines, end and result.
 */
package com.gkemon.XMLtoPDF;

import com.gkemon.XMLtoPDF.model.FailureResponse;
import com.gkemon.XMLtoPDF.model.SuccessResponse;

public abstract class PdfGeneratorListener {
    public abstract void onStartPDFGeneration();

    public abstract void onFinishPDFGeneration();

    public void onSuccess(SuccessResponse response) {
    }

    public void onFailure(FailureResponse failureResponse) {
    }

    public void showLog(String log) {
    }
}
