/*
 * Handles the customer-number ascending option of the customer-history sort bottom sheet. It
 * stores "CustomerNum_ASC" as the activity's sortOrder, checks only its own radio button, and
 * sorts allCustomers with CustomerNumComparator(0). It then reverses the list, redraws through the
 * activity's adapter, sets sortDialogOpen to the string "true" and dismisses the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.CustomerNumComparator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

public final class CustomerNumAscSortListener implements View.OnClickListener {

    public final Activity_CustomerHistory activity;
    /**
     * One of the eight radio buttons shared by the sort sheet's listeners; onClick sets
     * customerNumAscButton checked and each of the other seven unchecked.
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
     * Dismissed after the sort and adapter refresh, so the sheet closes on the new order.
     */
    public final BottomSheetDialog sortSheet;

    /**
     * Parameters and fields are in the same order here, and each is assigned by name.
     */
    public CustomerNumAscSortListener(Activity_CustomerHistory activity, AppCompatRadioButton orderNumAscButton, AppCompatRadioButton orderNumDescButton, AppCompatRadioButton customerNumDescButton, AppCompatRadioButton customerNumAscButton, AppCompatRadioButton sortOption5Button, AppCompatRadioButton sortOption6Button, AppCompatRadioButton customerStatusDescButton, AppCompatRadioButton customerStatusAscButton, BottomSheetDialog sortSheet) {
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
        // From a click callback this block runs immediately on the UI thread, so the list and
        // adapter are changed on the thread that draws them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Đặt tùy chọn sắp xếp
                activity.sortOrder = "CustomerNum_ASC";

                // Cập nhật trạng thái của các tùy chọn
                orderNumAscButton.setChecked(false);
                orderNumDescButton.setChecked(false);
                customerNumDescButton.setChecked(false);
                // This is the only button set to true, which keeps the radio state in line with
                // the "CustomerNum_ASC" just stored.
                customerNumAscButton.setChecked(true);
                sortOption5Button.setChecked(false);
                sortOption6Button.setChecked(false);
                customerStatusDescButton.setChecked(false);
                customerStatusAscButton.setChecked(false);

                // Sắp xếp danh sách
                activity.allCustomers.sort(new CustomerNumComparator(0));
                // The list ends in the reverse of the comparator's order. Elements the comparator
                // ranks A, B, C are shown C, B, A. CustomerNumDescSortListener skips this
                // reversal, so the two options give opposite orders.
                Collections.reverse(activity.allCustomers);

                // Cập nhật giao diện
                activity.adapter.notifyDataSetChanged();

                // Đặt trạng thái hiển thị Sort Sheet
                activity.sortDialogOpen = "true";

                // Đóng BottomSheet
                sortSheet.dismiss();
            }
        });
    }
}
