/*
 * Starts Activity_InvoiceHistory from Activity_GenerateInvoice with an explicit Intent. The dialog
 * given to the constructor is dismissed only after startActivity has returned.
 */
package app.invoice;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.invoice.Activity_GenerateInvoice;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

/**
 * View-click version of OpenInvoiceHistoryListener for a AlertDialog dialog: opens history, then dismisses
 * the dialog.
 */
public final class OpenHistoryAndDismissListener implements View.OnClickListener {
    public final Activity_GenerateInvoice activity;
    public final AlertDialog dialog;

    public OpenHistoryAndDismissListener(Activity_GenerateInvoice activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, Activity_InvoiceHistory.class));
        // Dismissal uses the stored dialog rather than the clicked view, so the clicked view can
        // be any view inside that dialog.
        this.dialog.dismiss();
    }
}
