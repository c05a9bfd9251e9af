/*
 * Hands out PDF file locations under the app's internal files directory and creates its pdf
 * subfolder when needed; every method is static, so the instance from getInstance holds no state.
 */
package pdf;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps the PDF documents it writes: a "pdf" folder in the app's own files, one new
 * file name per document.
 */
public final class DocumentManager {
    private static DocumentManager instance;

    private DocumentManager() {
    }

    public static DocumentManager getInstance() {
        if (instance == null) {
            instance = new DocumentManager();
        }
        return instance;
    }

    public static void createFolder(Context context) {
        // mkdirs leaves an existing folder untouched, which is why createPdfFile can call this
        // every time; its boolean result is ignored.
        folder(context).mkdirs();
    }

    /**
     * A file in the folder named by the current time, for example "document_1714561200000.pdf";
     * nothing is written yet.
     */
    public static File createPdfFile(Context context) {
        createFolder(context);
        return new File(folder(context), "document_" + System.currentTimeMillis() + ".pdf");
    }

    private static File folder(Context context) {
        return new File(context.getFilesDir(), "pdf");
    }
}
