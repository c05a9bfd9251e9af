// A stand-in for com.github.barteksc:android-pdf-viewer's listener of the same name (see PDFView).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
