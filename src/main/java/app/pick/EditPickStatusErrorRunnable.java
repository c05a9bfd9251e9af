package app.pick;

import android.widget.Toast;

import java.io.IOException;

/**
 * Handles a non-success response to the edit-screen status options request. It closes the dialog,
 * logs the body and shows a generic toast.
 */
public final class EditPickStatusErrorRunnable implements Runnable {
    public final EditPickStatusCallback callback;
    public final okhttp3.Response response;

    public EditPickStatusErrorRunnable(EditPickStatusCallback callback, okhttp3.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (callback.pickList.loadingDialog != null && callback.pickList.loadingDialog.isShowing()) {
            // Guarded so that a null or already closed dialog is left alone.
            callback.pickList.loadingDialog.dismiss();
        }

        try {
            System.out.println("response:" + response.body().string());
        } catch (IOException e) {
            // An unchecked rethrow here skips the toast if the body cannot be read.
            throw new RuntimeException(e);
        }

        Toast.makeText(callback.pickList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
