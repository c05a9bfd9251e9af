// A stand-in for the PDF viewer of com.github.barteksc:android-pdf-viewer (not served at any
// version tried): the members the app calls, under the library's names. It reads the PDF file,
// counts its pages, tells the listeners, and draws a plain page with its number; it renders no page
// content.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Uri uri;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public Configurator fromFile(File file) {
        return new Configurator(Uri.fromFile(file));
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** The document's meta data, or null before a load; the stand-in reads none of its fields. */
    public com.shockwave.pdfium.PdfDocument.Meta getDocumentMeta() {
        return pageCount == 0 ? null : new com.shockwave.pdfium.PdfDocument.Meta();
    }

    /** The document's outline; the stand-in reads none, so it is empty. */
    public java.util.List<com.shockwave.pdfium.PdfDocument.Bookmark> getTableOfContents() {
        return new java.util.ArrayList<>();
    }

    /** The document shown, or null before a load. */
    public Uri getUri() {
        return uri;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        paint.setColor(Color.WHITE);
        canvas.drawRect(16, 16, getWidth() - 16, getHeight() - 16, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(32);
        canvas.drawText("Page " + (currentPage + 1) + " of " + pageCount, 40, 64, paint);
    }

    /**
     * Reads the whole file on the calling thread and counts pages by matching page objects in its
     * raw text, unlike the library, which opens the document with Pdfium in a background task
     * before calling the listeners.
     */
    private void load(Configurator configurator) {
        uri = configurator.uri;
        try (InputStream in = "file".equals(configurator.uri.getScheme())
                ? new FileInputStream(configurator.uri.getPath())
                : getContext().getContentResolver().openInputStream(configurator.uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) {
                throw new IOException("not a PDF file: " + configurator.uri);
            }
            Matcher pages = Pattern.compile("/Type\\s*/Page(?!s)").matcher(text);
            pageCount = 0;
            while (pages.find()) {
                pageCount++;
            }
        } catch (IOException | RuntimeException e) {
            pageCount = 0;
            if (configurator.onErrorListener != null) {
                configurator.onErrorListener.onError(e);
            }
            invalidate();
            return;
        }
        currentPage = Math.max(0, Math.min(configurator.defaultPage, pageCount - 1));
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (configurator.onPageChangeListener != null) {
            configurator.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
        invalidate();
    }

    public final class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;
        private OnErrorListener onErrorListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        /**
         * The listener is kept but never called in this stub, which renders no page; the library
         * calls it when a single page fails to render.
         */
        public Configurator onPageError(OnPageErrorListener listener) {
            onPageErrorListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        /**
         * This and the next two options are ignored in this stub, which draws no annotations,
         * scroll handle or page spacing.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
