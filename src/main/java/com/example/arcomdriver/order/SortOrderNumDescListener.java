/*
 * Click handler for the order-number descending option in the order sort sheet. It records the
 * choice on the host activity, checks only the first of the eight radio buttons, reloads all
 * orders and dismisses the sheet.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SortOrderNumDescListener implements View.OnClickListener {
    public final Activity_OrdersHistory host;
    public final AppCompatRadioButton radio1;
    public final AppCompatRadioButton radio2;
    public final AppCompatRadioButton radio3;
    public final AppCompatRadioButton radio4;
    public final AppCompatRadioButton radio5;
    public final AppCompatRadioButton radio6;
    public final AppCompatRadioButton radio7;
    public final AppCompatRadioButton radio8;
    public final BottomSheetDialog sortSheet;

    public SortOrderNumDescListener(Activity_OrdersHistory host, AppCompatRadioButton radio1, AppCompatRadioButton radio2, AppCompatRadioButton radio3, AppCompatRadioButton radio4, AppCompatRadioButton radio5, AppCompatRadioButton radio6, AppCompatRadioButton radio7, AppCompatRadioButton radio8, BottomSheetDialog sortSheet) {
        this.host = host;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radio5 = radio5;
        this.radio6 = radio6;
        this.radio7 = radio7;
        this.radio8 = radio8;
        this.sortSheet = sortSheet;
    }


    @Override public void onClick(View p1){
        Activity_OrdersHistory host=this.host;

        Runnable ui=new Runnable() {
            @Override
            public void run() {

                // All three sort fields are written before loadOrders so the reload orders by
                // ordernumber descending; the keyword is padded with spaces as stored.
                host.sortOption ="OrderNum_DESC";
                radio1.setChecked(true);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio5.setChecked(false);
                radio6.setChecked(false);
                radio7.setChecked(false);
                radio8.setChecked(false);

                host.sortColumn = "ordernumber";
                host.sortOrder = " DESC ";

                Activity_OrdersHistory.loadOrders(host,"All");
                // sortApplied is written only once loadOrders has returned, so during that call it
                // still holds the previous value.
                host.sortApplied = "true";
                sortSheet.dismiss();
            }
        };
        // The click already arrives on the main thread, where runOnUiThread runs the block at once
        // rather than posting it.
        host.runOnUiThread(ui);
    }
}
