/*
 * Stand-in for XMLtoPDF's FailureResponse, written from its caller (TafseerSharePdfDialog.kt):
 * what PdfGenerator hands to PdfGeneratorListener.onFailure, the error that stopped it.
 */
package com.gkemon.XMLtoPDF.model;

public class FailureResponse {
    private final Throwable throwable;

    public FailureResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
