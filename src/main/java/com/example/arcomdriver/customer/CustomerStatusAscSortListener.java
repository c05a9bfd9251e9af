/*
 * Handles the customer-status ascending option of the customer-history sort bottom sheet. It
 * stores "CustomerStatus_ASC" as sortOrder, checks only its own radio button, and sorts
 * allCustomers with CustomerStatusComparator(0). It then reverses the list, refreshes the adapter,
 * sets sortDialogOpen to the string "true" and dismisses the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.CustomerStatusComparator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

public final class CustomerStatusAscSortListener implements View.OnClickListener {

    public final Activity_CustomerHistory activity;
    /**
     * One of the eight radio buttons of the sort sheet; the click sets only
     * customerStatusAscButton checked and the other seven unchecked.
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
     * Dismissed only after the list is reordered and the adapter notified.
     */
    public final BottomSheetDialog sortSheet;

    /**
     * Parameters match the field order, and each is assigned to the field of the same name.
     */
    public CustomerStatusAscSortListener(Activity_CustomerHistory activity, AppCompatRadioButton orderNumAscButton, AppCompatRadioButton orderNumDescButton, AppCompatRadioButton customerNumDescButton, AppCompatRadioButton customerNumAscButton, AppCompatRadioButton sortOption5Button, AppCompatRadioButton sortOption6Button, AppCompatRadioButton customerStatusDescButton, AppCompatRadioButton customerStatusAscButton, BottomSheetDialog sortSheet) {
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
        // Called from a click callback, runOnUiThread executes this block straight away on the UI
        // thread that owns the list's views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Đặt giá trị cho tùy chọn sắp xếp
                activity.sortOrder = "CustomerStatus_ASC";

                // Cập nhật trạng thái của các tùy chọn
                orderNumAscButton.setChecked(false);
                orderNumDescButton.setChecked(false);
                customerNumDescButton.setChecked(false);
                customerNumAscButton.setChecked(false);
                sortOption5Button.setChecked(false);
                sortOption6Button.setChecked(false);
                customerStatusDescButton.setChecked(false);
                // The single true value, matching the "CustomerStatus_ASC" stored above.
                customerStatusAscButton.setChecked(true);

                // Sắp xếp danh sách dữ liệu
                activity.allCustomers.sort(new CustomerStatusComparator(0));
                // Reversing after the sort shows the comparator's order backwards: statuses ranked
                // A, B, C appear C, B, A. Elements the comparator treats as equal also swap their
                // relative order. CustomerStatusDescSortListener omits this step, so the two
                // options give opposite orders.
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
