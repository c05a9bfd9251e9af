/*
 * Posted by AddProductsCallback on a network failure. It dismisses the activity's loading dialog
 * if one exists and is showing.
 */
package app.host;

public final class DismissProgressRunnable implements Runnable {
    public final AddProductsCallback holder;

    public DismissProgressRunnable(AddProductsCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
