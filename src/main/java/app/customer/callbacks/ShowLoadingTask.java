/*
 * Makes the pricing screen's no-record view visible, then dismisses the screen's loading dialog if
 * it exists and is still showing.
 */
package app.customer.callbacks;

import android.app.Dialog;
import android.view.View;

public final class ShowLoadingTask implements Runnable {


    public final PricingResponseCallback task;


    public ShowLoadingTask(PricingResponseCallback task) {
        this.task = task;
    }


    public final void run() {
        task.activity.noRecordView.setVisibility(View.VISIBLE);

        Dialog alertDialog = task.activity.loadingDialog;
        // The null and isShowing checks skip the dismiss when no dialog was created or it is
        // already closed.
        if(alertDialog != null)
        {
            if(alertDialog.isShowing())
            {
                task.activity.loadingDialog.dismiss();
            }
        }
    }

}
