/*
 * Makes the update screen's loadingView visible; CustomerDetailsCallback posts it when the
 * addressInfo array is empty.
 */
package app.customer.callbacks;

import android.view.View;

public final class ShowLoadingRunnable implements Runnable {
    public final CustomerDetailsCallback holder;

    public ShowLoadingRunnable(CustomerDetailsCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.activity.loadingView.setVisibility(View.VISIBLE);
    }
}
