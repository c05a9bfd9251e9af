/*
 * Shows the dialog held in Activity_GenerateInvoice's dialog field, so that field must be set
 * before this runs on the UI thread.
 */
package app.invoice;

import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

public final class ShowDialogRunnable implements Runnable {
    public final Activity_GenerateInvoice activity;

    public ShowDialogRunnable(Activity_GenerateInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.dialog.show();
    }
}
