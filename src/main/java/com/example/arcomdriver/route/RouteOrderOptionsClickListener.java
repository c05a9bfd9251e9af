/*
 * Builds the per-order options dialog for a route row from activity_popup_options. Every option
 * row is hidden first; then share invoice is shown only when the order's invoice id is neither
 * "null" nor empty, and generate invoice stays hidden in both branches. The close icon, share row
 * and generate row get listeners tied to this listener's position. The dialog is shown unless the
 * status contains "Cancelled".
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.bmobile.order.R;

public final class RouteOrderOptionsClickListener implements android.view.View.OnClickListener {
    public final RouteOrderRowCallback rowCallback;
    /**
     * Index into the activity's orderItems for the row this dialog acts on; every lookup here and
     * in the listeners created below reads through it.
     */
    public final int position;

    public RouteOrderOptionsClickListener(RouteOrderRowCallback rowCallback, int position) {
        this.rowCallback = rowCallback;
        this.position = position;
    }

    public final void onClick(View view) {
        System.out.println("=====order clicked=====");
        System.out.println("Rowcard============" + this.rowCallback.route.orderItems.get(this.position).status);
        Activity_Route360 route = this.rowCallback.route;
        AlertDialog.Builder builder = new AlertDialog.Builder(route);
        AlertDialog.Builder alertDialog = builder;
        alertDialog.setCancelable(true);
        View dialogView = route.getLayoutInflater().inflate(R.layout.activity_popup_options, null);
        alertDialog.setView(dialogView);
        // The dialog is only created here; it is shown at the end, and only when showScreen stays
        // true.
        AlertDialog create = alertDialog.create();
        AlertDialog dialog = create;
        AppCompatImageView closeDialog = (AppCompatImageView) dialogView.findViewById(R.id.closedialog);
        LinearLayout deliverDialog = (LinearLayout) dialogView.findViewById(R.id.delivery);
        LinearLayout loadTruckDialog = (LinearLayout) dialogView.findViewById(R.id.loadTruck);
        LinearLayout forgenerateDialog = (LinearLayout) dialogView.findViewById(R.id.gen_invoice);
        LinearLayout genInvoiceDialog = (LinearLayout) dialogView.findViewById(R.id.create_invoice);
        LinearLayout shareInvoiceDialog = (LinearLayout) dialogView.findViewById(R.id.share_invoice);
        LinearLayout completeStopDialog = (LinearLayout) dialogView.findViewById(R.id.complete_stop);
        LinearLayout removeStopDialog = (LinearLayout) dialogView.findViewById(R.id.remove_stop);
        LinearLayout cancelDialog = (LinearLayout) dialogView.findViewById(R.id.cancelorder);
        LinearLayout pickupDialog = (LinearLayout) dialogView.findViewById(R.id.pickup);
        // All option rows start GONE, so only the invoice check below decides what becomes
        // visible.
        shareInvoiceDialog.setVisibility(View.GONE);
        forgenerateDialog.setVisibility(View.GONE);
        cancelDialog.setVisibility(View.GONE);
        deliverDialog.setVisibility(View.GONE);
        genInvoiceDialog.setVisibility(View.GONE);
        loadTruckDialog.setVisibility(View.GONE);
        completeStopDialog.setVisibility(View.GONE);
        removeStopDialog.setVisibility(View.GONE);
        cancelDialog.setVisibility(View.GONE);
        pickupDialog.setVisibility(View.GONE);
        closeDialog.setOnClickListener(new RouteOrderOptionsDismissListener(dialog));
        // The status is checked here but no option depends on the result
        if (this.rowCallback.route.orderItems.get(this.position).status.contains("Cancel") || this.rowCallback.route.orderItems.get(this.position).status.equals("Yet To Pick")) {
        }
        // invoiceId is compared with the text "null" as well as with empty, so an id stored as
        // that string counts as no invoice. For example, "INV-1" shows share invoice, while "null"
        // leaves only the close icon.
        if (this.rowCallback.route.orderItems.get(this.position).invoiceId.equals("null") || this.rowCallback.route.orderItems.get(this.position).invoiceId.equals("")) {
            forgenerateDialog.setVisibility(View.GONE);
            shareInvoiceDialog.setVisibility(View.GONE);
        } else {
            shareInvoiceDialog.setVisibility(View.VISIBLE);
            forgenerateDialog.setVisibility(View.GONE);
        }
        boolean showScreen = true;
        // contains matches any status that includes the word. For example, "Cancelled by customer"
        // gets no dialog at all, even though the listeners are still attached.
        if (this.rowCallback.route.orderItems.get(this.position).status.contains("Cancelled")) {
            showScreen = false;
        }
        // Both listeners receive this object, so they read the same rowCallback and position; the
        // share listener also gets the dialog so it can close it.
        shareInvoiceDialog.setOnClickListener(new RouteOrderShareInvoiceListener(this, dialog));
        forgenerateDialog.setOnClickListener(new RouteOrderGenerateInvoiceListener(this));
        if (showScreen) {
            dialog.show();
        }
    }
}
