/*
 * Posted by AddProductsCallback on a successful response, before the body is parsed. It hides the
 * loading dialog if that dialog is present and showing.
 */
package app.host;

public final class ProductsResponseDismissRunnable implements Runnable {
    public final AddProductsCallback holder;

    public ProductsResponseDismissRunnable(AddProductsCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
