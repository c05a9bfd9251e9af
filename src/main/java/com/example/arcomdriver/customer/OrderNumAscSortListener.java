/*
 * Handles the order-number ascending option of the customer-history sort bottom sheet. It stores
 * "OrderNum_ASC" as sortOrder, checks only its own radio button, and sorts allCustomers with
 * OrderNumComparator(0). It then reverses the list, refreshes the adapter, sets sortDialogOpen to
 * the string "true" and dismisses the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.OrderNumComparator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

public final class OrderNumAscSortListener implements View.OnClickListener {

    public final Activity_CustomerHistory activity;

    // Các đối tượng khác
    public final AppCompatRadioButton customerNumAscButton,customerNumDescButton,orderNumAscButton,orderNumDescButton,sortOption5Button,sortOption6Button,customerStatusDescButton,customerStatusAscButton;
    /**
     * The sheet holding the eight buttons; closed as the last step of the click.
     */
    public final BottomSheetDialog sortSheet;

    /**
     * The fields are declared in a different order from these parameters, but each is assigned by
     * name, so callers must pass the buttons in this parameter order.
     */
    public OrderNumAscSortListener(Activity_CustomerHistory activity, AppCompatRadioButton orderNumAscButton, AppCompatRadioButton orderNumDescButton, AppCompatRadioButton customerNumDescButton, AppCompatRadioButton customerNumAscButton, AppCompatRadioButton sortOption5Button, AppCompatRadioButton sortOption6Button, AppCompatRadioButton customerStatusDescButton, AppCompatRadioButton customerStatusAscButton, BottomSheetDialog sortSheet) {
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
        // Click callbacks run on the UI thread, so runOnUiThread executes this block at once
        // rather than posting it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Thiết lập giá trị tùy chọn sắp xếp
                activity.sortOrder = "OrderNum_ASC";

                // Cập nhật trạng thái của các tùy chọn
                orderNumAscButton.setChecked(true);
                orderNumDescButton.setChecked(false);
                customerNumDescButton.setChecked(false);
                customerNumAscButton.setChecked(false);
                sortOption5Button.setChecked(false);
                sortOption6Button.setChecked(false);
                customerStatusDescButton.setChecked(false);
                customerStatusAscButton.setChecked(false);

                // Sắp xếp danh sách dữ liệu
                activity.allCustomers.sort(new OrderNumComparator(0));
                // The list ends in the comparator's order backwards: orders ranked A, B, C are
                // shown C, B, A. OrderNumDescSortListener sorts with the same comparator but skips
                // this reversal, so the two options give opposite orders.
                Collections.reverse(activity.allCustomers);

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
