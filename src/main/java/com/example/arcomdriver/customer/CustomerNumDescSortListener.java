/*
 * Handles the customer-number descending option of the customer-history sort bottom sheet. It
 * stores "CustomerNum_DESC" as sortOrder, checks only its own radio button among the eight, and
 * sorts allCustomers with CustomerNumComparator(0). It then refreshes the adapter, sets
 * sortDialogOpen to "true" and dismisses the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.CustomerNumComparator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CustomerNumDescSortListener implements View.OnClickListener {

    public final Activity_CustomerHistory activity;
    /**
     * One of the eight radio buttons shared with the sheet's other sort listeners; only
     * customerNumDescButton is set checked on click.
     */
    public final AppCompatRadioButton orderNumAscButton;
    public final AppCompatRadioButton orderNumDescButton;
    public final AppCompatRadioButton customerNumDescButton;
    public final AppCompatRadioButton customerNumAscButton;
    public final AppCompatRadioButton sortOption5Button;
    public final AppCompatRadioButton sortOption6Button;
    public final AppCompatRadioButton customerStatusDescButton;
    public final AppCompatRadioButton customerStatusAscButton;
    /**
     * Closed as the final step of each click.
     */
    public final BottomSheetDialog sortSheet;

    /**
     * Each argument is assigned to the field of the same name, so callers must keep this parameter
     * order.
     */
    public CustomerNumDescSortListener(Activity_CustomerHistory activity, AppCompatRadioButton orderNumAscButton, AppCompatRadioButton orderNumDescButton, AppCompatRadioButton customerNumDescButton, AppCompatRadioButton customerNumAscButton, AppCompatRadioButton sortOption5Button, AppCompatRadioButton sortOption6Button, AppCompatRadioButton customerStatusDescButton, AppCompatRadioButton customerStatusAscButton, BottomSheetDialog sortSheet) {
        this.activity = activity;
        this.orderNumAscButton = orderNumAscButton;
        this.orderNumDescButton = orderNumDescButton;
        this.customerNumDescButton = customerNumDescButton;
        this.customerNumAscButton = customerNumAscButton;
        this.sortOption5Button = sortOption5Button;
        this.sortOption6Button = sortOption6Button;
        this.customerStatusDescButton = customerStatusDescButton;
        this.customerStatusAscButton = customerStatusAscButton;
        this.sortSheet = sortSheet;
    }

    @Override
    public void onClick(View v) {
        // runOnUiThread runs the block at once when the click arrives on the UI thread, which
        // keeps the sort and the adapter refresh together on that thread.
        activity.runOnUiThread(new Runnable() {
            // The list stays in the comparator's own order with no reversal.
            // CustomerNumAscSortListener sorts with the same comparator and then reverses, so the
            // two options show opposite orders. The adapter is notified after the sort so the rows
            // redraw.
            @Override
            public void run() {
                // Thiết lập tùy chọn sắp xếp
                activity.sortOrder = "CustomerNum_DESC";

                // Cập nhật trạng thái của các tùy chọn
                orderNumAscButton.setChecked(false);
                orderNumDescButton.setChecked(false);
                // Only this button is set true and the other seven false, so one option shows as
                // selected.
                customerNumDescButton.setChecked(true);
                customerNumAscButton.setChecked(false);
                sortOption5Button.setChecked(false);
                sortOption6Button.setChecked(false);
                customerStatusDescButton.setChecked(false);
                customerStatusAscButton.setChecked(false);

                // Sắp xếp dữ liệu theo tùy chọn
                activity.allCustomers.sort(new CustomerNumComparator(0));

                // Cập nhật Adapter
                activity.adapter.notifyDataSetChanged();

                // Đặt trạng thái Sort Sheet
                activity.sortDialogOpen = "true";

                // Đóng BottomSheet
                sortSheet.dismiss();
            }
        });
    }
}
