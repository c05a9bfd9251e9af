/*
 * Handles a click on the filter sheet's "All" choice. On the UI thread it unchecks status buttons
 * one to seven and checks the eighth. It then sets the activity's sort fields to order status,
 * descending, and reloads orders for "All". Finally it flags the sort as applied and closes the
 * bottom sheet.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FilterAllClickListener implements View.OnClickListener {
    public final Activity_OrdersHistory history;
    public final AppCompatRadioButton statusButton1;
    public final AppCompatRadioButton statusButton2;
    public final AppCompatRadioButton statusButton3;
    public final AppCompatRadioButton statusButton4;
    public final AppCompatRadioButton statusButton5;
    public final AppCompatRadioButton statusButton6;
    public final AppCompatRadioButton statusButton7;
    public final AppCompatRadioButton statusButton8;
    public final BottomSheetDialog sheetDialog;

    public FilterAllClickListener(Activity_OrdersHistory history, AppCompatRadioButton statusButton1, AppCompatRadioButton statusButton2, AppCompatRadioButton statusButton3, AppCompatRadioButton statusButton4, AppCompatRadioButton statusButton5, AppCompatRadioButton statusButton6, AppCompatRadioButton statusButton7, AppCompatRadioButton statusButton8, BottomSheetDialog sheetDialog) {
        this.history = history;
        this.statusButton1 = statusButton1;
        this.statusButton2 = statusButton2;
        this.statusButton3 = statusButton3;
        this.statusButton4 = statusButton4;
        this.statusButton5 = statusButton5;
        this.statusButton6 = statusButton6;
        this.statusButton7 = statusButton7;
        this.statusButton8 = statusButton8;
        this.sheetDialog = sheetDialog;
    }

    @Override
    public void onClick(View v) {
        // runOnUiThread runs the body at once if already on the UI thread, otherwise it posts it;
        // the radio buttons and dialog must be touched on that thread.
        history.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // sortOption keeps the chosen option's key, while sortColumn and sortOrder below
                // hold the parts used for ordering.
                history.sortOption = "OrderStatusOld_DESC";
                statusButton1.setChecked(false);
                statusButton2.setChecked(false);
                statusButton3.setChecked(false);
                statusButton4.setChecked(false);
                statusButton5.setChecked(false);
                statusButton6.setChecked(false);
                statusButton7.setChecked(false);
                // Whatever was checked before, statusButton8 ends up as the only checked button.
                statusButton8.setChecked(true);

                history.sortColumn = "orderStatus";
                // The value keeps its leading and trailing spaces. Both sort fields are assigned
                // before loadOrders is called.
                history.sortOrder = " DESC ";
                Activity_OrdersHistory.loadOrders(history, "All");
                // sortApplied is a string flag, set to "true" only after the request has been
                // started.
                history.sortApplied = "true";
                // The sheet is closed only after the reload has been started and the flag set.
                sheetDialog.dismiss();

            }
        });
    }
}
