/*
 * Shows the product history screen's empty-list animation on the UI thread; ProductHistoryCallback
 * posts it when the reply status is not successful.
 */
package app.product.callbacks;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final ProductHistoryCallback host;

    public ShowViewRunnable(ProductHistoryCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.history.emptyAnimation.setVisibility(View.VISIBLE);
    }
}
