/*
 * Handles the order-number descending option of the customer-history sort bottom sheet. It stores
 * "OrderNum_DESC" as sortOrder, checks only its own radio button among the eight, and sorts
 * allCustomers with OrderNumComparator(0). It then refreshes the adapter, sets sortDialogOpen to
 * "true" and dismisses the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.OrderNumComparator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OrderNumDescSortListener implements View.OnClickListener {

    public final Activity_CustomerHistory activity;

    // Các đối tượng khác
    public final AppCompatRadioButton customerNumAscButton,customerNumDescButton,orderNumAscButton,orderNumDescButton,sortOption5Button,sortOption6Button,customerStatusDescButton,customerStatusAscButton;
    /**
     * Dismissed after the adapter refresh, so the sheet closes on the reordered list.
     */
    public final BottomSheetDialog sortSheet;

    /**
     * Fields are declared in another order, but each parameter is assigned by name, so this
     * parameter order is what callers must follow.
     */
    public OrderNumDescSortListener(Activity_CustomerHistory activity, AppCompatRadioButton orderNumAscButton, AppCompatRadioButton orderNumDescButton, AppCompatRadioButton customerNumDescButton, AppCompatRadioButton customerNumAscButton, AppCompatRadioButton sortOption5Button, AppCompatRadioButton sortOption6Button, AppCompatRadioButton customerStatusDescButton, AppCompatRadioButton customerStatusAscButton, BottomSheetDialog sortSheet) {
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
        // From a click this runs immediately on the UI thread, where the list and its adapter are
        // changed together.
        activity.runOnUiThread(new Runnable() {
            // The list keeps the comparator's own order with no reversal, while the ascending
            // option reverses it. The adapter is notified after the sort so the rows redraw.
            @Override
            public void run() {
                // Khai báo giá trị tùy chọn sắp xếp
                activity.sortOrder = "OrderNum_DESC";

                // Cập nhật trạng thái cho các tùy chọn
                orderNumAscButton.setChecked(false);
                // Only orderNumDescButton is set true and the other seven false.
                orderNumDescButton.setChecked(true);
                customerNumDescButton.setChecked(false);
                customerNumAscButton.setChecked(false);
                sortOption5Button.setChecked(false);
                sortOption6Button.setChecked(false);
                customerStatusDescButton.setChecked(false);
                customerStatusAscButton.setChecked(false);

                // Sắp xếp lại danh sách dữ liệu
                activity.allCustomers.sort(new OrderNumComparator(0));

                // Cập nhật Adapter
                activity.adapter.notifyDataSetChanged();

                // Cập nhật trạng thái sắp xếp
                activity.sortDialogOpen = "true";

                // Đóng BottomSheet
                sortSheet.dismiss();
            }
        });
    }
}
