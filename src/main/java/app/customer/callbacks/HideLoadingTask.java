/*
 * Hides the no-record view of the screen held by the pricing callback, using GONE so the view
 * takes no layout space.
 */
package app.customer.callbacks;

import android.view.View;

public final class HideLoadingTask implements Runnable {


    public final PricingResponseCallback task;


    public HideLoadingTask(PricingResponseCallback callback) {
        task = callback;
    }


    public final void run() {
        task.activity.noRecordView.setVisibility(View.GONE);
    }

}
