/*
 * Shows the pricing screen's noRecordView on the UI thread; nothing here hides it again.
 */
package app.customer.callbacks;

import android.view.View;

public final class ShowFooterRunnable implements Runnable {
    public final PricingResponseCallback holder;

    public ShowFooterRunnable(PricingResponseCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.activity.noRecordView.setVisibility(View.VISIBLE);
    }
}
