/*
 * Error handler for the activity of a RoutePlanningOrdersCallback: it closes that activity's
 * dialogMode dialog if the dialog exists and is showing, then shows a short server-error toast.
 */
package app.callbacks;

public final class ErrorDialogRunnable implements Runnable {
    public final RoutePlanningOrdersCallback holder;

    public ErrorDialogRunnable(RoutePlanningOrdersCallback callback) {
        this.holder = callback;
    }

    @Override
    public final void run() {
        RoutePlanningOrdersCallback callback = this.holder;
        if (callback.activity.dialogMode != null && callback.activity.dialogMode.isShowing()) {
            callback.activity.dialogMode.dismiss();
        }
        android.widget.Toast.makeText(callback.activity, "500 Internal Server Error", android.widget.Toast.LENGTH_SHORT).show();
    }
}
