/*
 * Hides the list's progress dialog if present and showing; UpdateCallback posts it to the UI
 * thread when the request fails outright.
 */
package app.warehouse.callbacks;

public final class DismissDialogOnUpdateError implements Runnable {
    public final UpdateCallback callback;
    public DismissDialogOnUpdateError(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.list.progressDialog != null && callback.list.progressDialog.isShowing()) {
            callback.list.progressDialog.dismiss();
        }
    }
}
