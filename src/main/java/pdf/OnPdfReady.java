/*
 * save calls exactly one of these, once, before it returns.
 */
package pdf;

/**
 * Told when HtmlDocumentSaver has written the PDF file, or why it could not.
 */
public interface OnPdfReady {
    void onPdfReady();

    void onError(Exception exception);
}
