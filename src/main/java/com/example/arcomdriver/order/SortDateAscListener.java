/*
 * Applies the ascending order-date sort to the order history when its option is clicked. It checks
 * the sixth of eight radio buttons and stores the sort option, column and order on the activity.
 * It then reloads all orders and closes the bottom sheet.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SortDateAscListener implements View.OnClickListener {
    public final Activity_OrdersHistory activity;
    /**
     * The eight options are checked by hand, so this listener clears the seven others and checks
     * its own.
     */
    public final AppCompatRadioButton radioButton1;
    public final AppCompatRadioButton radioButton2;
    public final AppCompatRadioButton radioButton3;
    public final AppCompatRadioButton radioButton4;
    public final AppCompatRadioButton radioButton5;
    public final AppCompatRadioButton radioButton6;
    public final AppCompatRadioButton radioButton7;
    public final AppCompatRadioButton radioButton8;
    public final BottomSheetDialog sheet;
    public SortDateAscListener(Activity_OrdersHistory activity,AppCompatRadioButton radioButton1,AppCompatRadioButton radioButton2,AppCompatRadioButton radioButton3,AppCompatRadioButton radioButton4,AppCompatRadioButton radioButton5,AppCompatRadioButton radioButton6,AppCompatRadioButton radioButton7,AppCompatRadioButton radioButton8,BottomSheetDialog sheet){this.activity=activity;this.radioButton1=radioButton1;this.radioButton2=radioButton2;this.radioButton3=radioButton3;this.radioButton4=radioButton4;this.radioButton5=radioButton5;this.radioButton6=radioButton6;this.radioButton7=radioButton7;this.radioButton8=radioButton8;this.sheet=sheet;}
    /**
     * Clicks arrive on the UI thread, where Activity.runOnUiThread runs the Runnable at once.
     */
    @Override
    public final void onClick(View v){Runnable runnable = new Runnable() {
        @Override
        public final void run() {
            // Only radioButton6 ends checked; the descending-date and status listeners check
            // radioButton5 and radioButton7.
            activity.sortOption="OrderDateOld_ASC";radioButton1.setChecked(false);radioButton2.setChecked(false);radioButton3.setChecked(false);radioButton4.setChecked(false);radioButton5.setChecked(false);radioButton6.setChecked(true);radioButton7.setChecked(false);radioButton8.setChecked(false);
            // sortOrder keeps its surrounding spaces as written. loadOrders runs with "All" before
            // sortApplied becomes "true", so during that load sortApplied still holds its earlier
            // value. The sheet is dismissed last.
            activity.sortColumn="orderDate";activity.sortOrder=" ASC ";Activity_OrdersHistory.loadOrders(activity,"All");activity.sortApplied ="true";sheet.dismiss();}};activity.runOnUiThread(runnable);}
}
