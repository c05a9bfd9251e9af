// A stand-in for com.github.barteksc:android-pdf-viewer's default scroll handle (see PDFView); the
// stand-in view does not scroll, so it holds nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
