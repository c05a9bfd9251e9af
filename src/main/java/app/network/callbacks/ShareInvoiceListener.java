/*
 * On a click, opens the invoice share screen for the invoice id held in the static
 * Activity_ProofDeliverySample.invoiceId, then closes the alert dialog.
 */
package app.network.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;
import com.example.arcomdriver.payments.ActivityShareInvoice;

public final class ShareInvoiceListener implements View.OnClickListener {
    public final Activity_ProofDeliverySample activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ShareInvoiceListener(Activity_ProofDeliverySample activity_ProofDeliverySample, androidx.appcompat.app.AlertDialog alertDialog) {

        this.activity = activity_ProofDeliverySample;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // Both values are stored as strings under these keys, the flag as the text "1", so a
        // reader using getString with the same keys gets them back.
        bundle.putString("InvoiceID", Activity_ProofDeliverySample.invoiceId);
        bundle.putString("ShareFlag", "1");
        Intent intent = new Intent(this.activity, ActivityShareInvoice.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        this.dialog.dismiss();
    }
}
