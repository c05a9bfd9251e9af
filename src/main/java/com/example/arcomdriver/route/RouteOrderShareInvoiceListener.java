/*
 * Share row handler in the order options dialog: it closes the dialog, then opens the share
 * invoice screen with the row's invoiceId and ShareFlag "1".
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class RouteOrderShareInvoiceListener implements android.view.View.OnClickListener {
    public final RouteOrderOptionsClickListener optionsListener;
    public final AlertDialog dialog;

    public RouteOrderShareInvoiceListener(RouteOrderOptionsClickListener optionsListener, AlertDialog dialog) {
        this.optionsListener = optionsListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // The dialog is dismissed before the new activity starts, so it is not left open over the
        // route screen.
        this.dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("InvoiceID", this.optionsListener.rowCallback.route.orderItems.get(this.optionsListener.position).invoiceId);
        bundle.putString("ShareFlag", "1");
        Intent intent = new Intent(this.optionsListener.rowCallback.route, ActivityShareInvoiceRoute.class);
        intent.putExtras(bundle);
        this.optionsListener.rowCallback.route.startActivity(intent);
    }
}
