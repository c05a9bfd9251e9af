/*
 * Click handler for a view in a dialog on the create invoice screen: it opens the invoice history
 * screen and then dismisses that dialog. Unlike GoToHistoryClickListener, it is attached to a view
 * rather than a dialog button, so it holds the dialog itself.
 */
package app.invoice;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.invoice.Activity_CreateInvoice;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

public final class HistoryButtonClickListener implements View.OnClickListener {
    public final Activity_CreateInvoice activity;
    public final AlertDialog dialog;

    public HistoryButtonClickListener(Activity_CreateInvoice activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, Activity_InvoiceHistory.class);
        this.activity.startActivity(intent);
        this.dialog.dismiss();
    }
}
