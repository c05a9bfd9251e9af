/*
 * Turns a route row's remove-stop menu choice into a confirmation popup. It closes the row menu
 * and builds a non-cancelable popup titled with the stop address. OK is wired to
 * RemoveStopConfirmClickListener with the row's route day id and stop id, and cancel to
 * CloseDialogClickListener.
 */
package com.example.arcomdriver.route;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.callbacks.CloseDialogClickListener;

import com.bmobile.order.R;

public final class RemoveStopClickListener implements View.OnClickListener {
    private final RowOptionsListener options;
    private final AlertDialog dialog;

    public RemoveStopClickListener(RowOptionsListener options, AlertDialog dialog) {
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // This dismisses the row menu held in the field. The local variable named dialog below
        // shadows that field, so every later use refers to the new popup.
        dialog.dismiss();
        final Activity_Route360 act = options.rowAction.activity;
        // As in the other row actions, the route day id comes from the row's extra field and the
        // stop id from its date field.
        final String sRouteDayID = options.rowAction.activity.routeItems.get(options.position).extra;
        final String stopID = options.rowAction.activity.routeItems.get(options.position).date;
        String address = options.rowAction.activity.routeItems.get(options.position).id;
        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(act);
        LayoutInflater inflater1 = act.getLayoutInflater();
        final View dialogView1 = inflater1.inflate(R.layout.activity_cancelstoppopup, null);
        builder1.setView(dialogView1);
        final androidx.appcompat.app.AlertDialog dialog = builder1.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        // Back presses and outside touches are ignored, so the popup closes only through its
        // buttons' listeners.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final AppCompatButton dialogButton = (AppCompatButton) dialogView1.findViewById(R.id.btn_Okalrt);
        final AppCompatTextView dialogTV = dialogView1.findViewById(R.id.tittleAlert_tv);
        dialogTV.setText("Do you want to remove the stop?");

        final AppCompatButton dialogButton1 = (AppCompatButton) dialogView1.findViewById(R.id.btn_cancel);
        final AppCompatTextView dialogTitle = (AppCompatTextView) dialogView1.findViewById(R.id.popup_title);
        dialogTitle.setText(address + " - Remove Stop Confirmation");
        // The new popup, not the row menu, is handed to the confirm listener along with both ids.
        dialogButton.setOnClickListener(new RemoveStopConfirmClickListener(act, dialog, sRouteDayID, stopID));

        dialogButton1.setOnClickListener(new CloseDialogClickListener(dialog));
    }
}
