/*
 * Stand-in for XMLtoPDF's SuccessResponse, written from its caller (TafseerSharePdfDialog.kt):
 * what PdfGenerator hands to PdfGeneratorListener.onSuccess, the PDF file it wrote.
 */
package com.gkemon.XMLtoPDF.model;

import java.io.File;

public class SuccessResponse {
    private final File file;

    public SuccessResponse(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
