/*
 * Handles the choice made in a dialog shown from the update sales-return screen. If the activity's
 * navigateToHistory flag is set, it opens sales history. Otherwise it opens the invoice preview or
 * the share screen for the given sales ID. The dialog is closed in every case.
 */
package app.salesreturn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;
import com.example.arcomdriver.salesreturn.ActivitySalesInvoicePreview;
import com.example.arcomdriver.salesreturn.ActivitySalesShareInvoice;
import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

public final class UpdateSalesReturnOptionClick implements View.OnClickListener {
    public final Activity_UpdateSalesReturn activity;
    public final String salesId;
    public final String invoiceId;
    public final AlertDialog dialog;

    public UpdateSalesReturnOptionClick(Activity_UpdateSalesReturn activity, String salesId, String invoiceId, AlertDialog dialog) {
        this.activity = activity;
        this.salesId = salesId;
        this.invoiceId = invoiceId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.navigateToHistory) {
            activity.startActivity(new Intent(activity, ActivitySalesHistory.class));
        } else {
            Bundle bundle;
            Intent orderPreview;

            // Only previewMode "0" opens the preview and passes InvoiceID; any other value opens
            // the share screen with SalesID alone.
            if (activity.previewMode.equals("0")) {
                bundle = new Bundle();
                bundle.putString("SalesID", salesId);
                bundle.putString("InvoiceID", invoiceId);
                orderPreview = new Intent(activity, ActivitySalesInvoicePreview.class);
            } else {
                bundle = new Bundle();
                bundle.putString("SalesID", salesId);
                orderPreview = new Intent(activity, ActivitySalesShareInvoice.class);
            }

            orderPreview.putExtras(bundle);
            activity.startActivity(orderPreview);
        }

        // Dismissal comes after the new screen has been started, on each of the three paths.
        dialog.dismiss();
    }
}
