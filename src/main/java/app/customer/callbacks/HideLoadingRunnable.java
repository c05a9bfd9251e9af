/*
 * Hides the update screen's loadingView; CustomerDetailsCallback posts it when the customer has at
 * least one address.
 */
package app.customer.callbacks;

import android.view.View;

public final class HideLoadingRunnable implements Runnable {
    public final CustomerDetailsCallback holder;

    public HideLoadingRunnable(CustomerDetailsCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.activity.loadingView.setVisibility(View.GONE);
    }
}
