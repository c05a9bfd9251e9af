/*
 * Handles the customer-status descending option of the customer-history sort bottom sheet. It
 * stores "CustomerStatus_DESC" as sortOrder, checks only its own radio button among the eight, and
 * sorts allCustomers with CustomerStatusComparator(0). It then refreshes the adapter, sets
 * sortDialogOpen to "true" and dismisses the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.CustomerStatusComparator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CustomerStatusDescSortListener implements View.OnClickListener {

    /**
     * Owns allCustomers, adapter, sortOrder and sortDialogOpen, all of which the click updates.
     */
    public final Activity_CustomerHistory activity;

    /**
     * One of the eight radio buttons; on click only customerStatusDescButton becomes checked.
     */
    public final AppCompatRadioButton orderNumAscButton;
    public final AppCompatRadioButton orderNumDescButton;
    public final AppCompatRadioButton customerNumDescButton;
    public final AppCompatRadioButton customerNumAscButton;
    public final AppCompatRadioButton sortOption5Button;
    public final AppCompatRadioButton sortOption6Button;
    public final AppCompatRadioButton customerStatusDescButton;
    public final AppCompatRadioButton customerStatusAscButton;
    public final BottomSheetDialog sortSheet;

    /**
     * Arguments are assigned by name in this parameter order, so the caller's order decides which
     * button is checked.
     */
    public CustomerStatusDescSortListener(Activity_CustomerHistory activity, AppCompatRadioButton orderNumAscButton, AppCompatRadioButton orderNumDescButton, AppCompatRadioButton customerNumDescButton, AppCompatRadioButton customerNumAscButton, AppCompatRadioButton sortOption5Button, AppCompatRadioButton sortOption6Button, AppCompatRadioButton customerStatusDescButton, AppCompatRadioButton customerStatusAscButton, BottomSheetDialog sortSheet) {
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
        // This block runs immediately on the UI thread when the click arrives there, keeping the
        // sort and the redraw on one thread.
        activity.runOnUiThread(new Runnable() {
            // The list keeps the comparator's own order with no reversal, the opposite of the
            // ascending option, which reverses. The adapter is notified after the sort so the rows
            // redraw.
            @Override
            public void run() {
                // Đặt tùy chọn sắp xếp
                activity.sortOrder = "CustomerStatus_DESC";

                // Cập nhật trạng thái cho các tùy chọn
                orderNumAscButton.setChecked(false);
                orderNumDescButton.setChecked(false);
                customerNumDescButton.setChecked(false);
                customerNumAscButton.setChecked(false);
                sortOption5Button.setChecked(false);
                sortOption6Button.setChecked(false);
                // The only button set to true, matching the stored "CustomerStatus_DESC".
                customerStatusDescButton.setChecked(true);
                customerStatusAscButton.setChecked(false);

                // Sắp xếp danh sách
                activity.allCustomers.sort(new CustomerStatusComparator(0));

                // Cập nhật RecyclerView
                activity.adapter.notifyDataSetChanged();

                // Đặt trạng thái hiển thị sort sheet
                activity.sortDialogOpen = "true";

                // Đóng BottomSheet
                sortSheet.dismiss();
            }
        });
    }
}
