/*
 * Handles the confirm button of a dialog on the generate invoice screen: a Draft invoice is saved
 * again as a draft, and any other status is submitted.
 */
package app.invoice;

import android.content.DialogInterface;

import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

public final class DraftConfirmClickListener implements DialogInterface.OnClickListener {
    public final Activity_GenerateInvoice activity;

    public DraftConfirmClickListener(Activity_GenerateInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // invoiceStatus must not be null, and the match is case-sensitive.
        if (this.activity.invoiceStatus.equals("Draft")) {
            this.activity.updateDraft();
        } else {
            this.activity.submitInvoice();
        }
    }
}
