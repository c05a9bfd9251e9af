/*
 * Hides the list's progress dialog if present and showing; UpdateCallback posts it on a success
 * status before reading the body.
 */
package app.warehouse.callbacks;

public final class DismissDialogOnUpdateLoad implements Runnable {
    public final UpdateCallback callback;
    public DismissDialogOnUpdateLoad(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.list.progressDialog != null && callback.list.progressDialog.isShowing()) {
            callback.list.progressDialog.dismiss();
        }
    }
}
