/*
 * Error handler posted when the unloading request gets an unsuccessful response: it closes the
 * activity's loadingDialog if the dialog exists and is showing, then shows a short server-error
 * toast.
 */
package app.callbacks;

public final class RouteUnloadErrorRunnable implements Runnable {
    public final RouteUnloadingCallback holder;

    public RouteUnloadErrorRunnable(RouteUnloadingCallback callback) {
        this.holder = callback;
    }

    @Override
    public final void run() {
        RouteUnloadingCallback callback = this.holder;
        if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
        android.widget.Toast.makeText(callback.activity, "500 Internal Server Error", android.widget.Toast.LENGTH_SHORT).show();
    }
}
