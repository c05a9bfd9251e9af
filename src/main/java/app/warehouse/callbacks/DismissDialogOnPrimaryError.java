/*
 * Hides the list's progress dialog if present and showing; PrimaryCallback posts it to the UI
 * thread when its request fails outright.
 */
package app.warehouse.callbacks;

public final class DismissDialogOnPrimaryError implements Runnable {
    public final PrimaryCallback callback;
    public DismissDialogOnPrimaryError(PrimaryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.list.progressDialog != null && callback.list.progressDialog.isShowing()) {
            callback.list.progressDialog.dismiss();
        }
    }
}
