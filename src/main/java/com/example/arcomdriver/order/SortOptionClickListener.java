/*
 * Handles the tap on the sort sheet's customer-name option. It sorts orders by customer name
 * descending, leaves only that radio button checked, reloads all orders, records that a sort is
 * applied, then closes the bottom sheet. The buttons and the sheet are the same instances the
 * activity shows, passed in so the listener can update them directly.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SortOptionClickListener implements View.OnClickListener {
    public final Activity_OrdersHistory activity;
    public final AppCompatRadioButton sortDefault, sortName, sortDate;
    public final AppCompatRadioButton sortCustomerName, sortStatus;
    public final AppCompatRadioButton sortAmount, sortTotal, sortNumber;
    public final BottomSheetDialog sortSheet;

    public SortOptionClickListener(Activity_OrdersHistory activity,
                                         AppCompatRadioButton sortDefault, AppCompatRadioButton sortName,
                                         AppCompatRadioButton sortDate, AppCompatRadioButton sortCustomerName,
                                         AppCompatRadioButton sortStatus, AppCompatRadioButton sortAmount,
                                         AppCompatRadioButton sortTotal, AppCompatRadioButton sortNumber,
                                         BottomSheetDialog sortSheet) {
        this.activity = activity;
        this.sortDefault = sortDefault;
        this.sortName = sortName;
        this.sortDate = sortDate;
        this.sortCustomerName = sortCustomerName;
        this.sortStatus = sortStatus;
        this.sortAmount = sortAmount;
        this.sortTotal = sortTotal;
        this.sortNumber = sortNumber;
        this.sortSheet = sortSheet;
    }

    @Override
    public void onClick(View view) {
        // A click listener already runs on the main thread, so runOnUiThread executes this body
        // immediately rather than queuing it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // sortOption records the chosen option, while sortColumn and sortOrder drive
                // the query.
                activity.sortOption = "CustomerName_DESC";
                // All eight buttons are set explicitly, so only the customer-name button stays
                // checked, whatever was checked before.
                sortDefault.setChecked(false);
                sortName.setChecked(false);
                sortDate.setChecked(false);
                sortCustomerName.setChecked(true);
                sortStatus.setChecked(false);
                sortAmount.setChecked(false);
                sortTotal.setChecked(false);
                sortNumber.setChecked(false);
                activity.sortColumn = "customername";
                // The order value is stored with its surrounding spaces exactly as written.
                activity.sortOrder = " DESC ";
                // loadOrders runs before sortApplied is set, so during this load it still sees the
                // value from before this click.
                Activity_OrdersHistory.loadOrders(activity, "All");
                activity.sortApplied = "true";
                // The sheet is dismissed only after the reload has been started.
                sortSheet.dismiss();
            }
        });
    }
}
