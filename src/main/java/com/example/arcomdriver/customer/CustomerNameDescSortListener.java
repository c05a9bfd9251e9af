/*
 * Handles the customer-name descending option of the pricing screen's sort bottom sheet. It stores
 * "CustomerName_DESC" as sortOrder, checks only its own button among the eight, and sorts orders
 * with the same CustomerNameComparator(0) that the ascending option uses. It then reverses the
 * list, refreshes pricingAdapter, sets sortSheetShown to "true" and dismisses the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.CustomerNameComparator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

public final class CustomerNameDescSortListener implements View.OnClickListener {

    public final ActivityCustomerPricing activity;

    // Các đối tượng khác
    public final AppCompatRadioButton sortOption7Button,sortOption8Button,customerNameAscButton,customerNameDescButton,sortOption5Button,sortOption6Button,sortOption1Button,sortOption2Button;
    /**
     * Closed at the end of onClick, after the list and adapter are updated.
     */
    public final BottomSheetDialog sortSheet;

    /**
     * Parameters are taken in a different order from the field declaration; each is assigned by
     * name, so the argument order fixes which button is treated as which.
     */
    public CustomerNameDescSortListener(ActivityCustomerPricing activity, AppCompatRadioButton sortOption1Button, AppCompatRadioButton sortOption2Button, AppCompatRadioButton customerNameDescButton, AppCompatRadioButton customerNameAscButton, AppCompatRadioButton sortOption5Button, AppCompatRadioButton sortOption6Button, AppCompatRadioButton sortOption7Button, AppCompatRadioButton sortOption8Button, BottomSheetDialog sortSheet) {
        this.activity = activity;
        this.sortOption1Button = sortOption1Button;
        this.sortOption2Button = sortOption2Button;
        this.customerNameDescButton = customerNameDescButton;
        this.customerNameAscButton = customerNameAscButton;
        this.sortOption5Button = sortOption5Button;
        this.sortOption6Button = sortOption6Button;
        this.sortOption7Button = sortOption7Button;
        this.sortOption8Button = sortOption8Button;
        this.sortSheet = sortSheet;
    }

    @Override
    public void onClick(View v) {
        // Click callbacks already run on the UI thread, so runOnUiThread executes this block
        // immediately rather than queueing it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Đặt giá trị tùy chọn sắp xếp
                activity.sortOrder = "CustomerName_DESC";

                // Cập nhật trạng thái cho các tùy chọn
                sortOption1Button.setChecked(false);
                sortOption2Button.setChecked(false);
                // Only customerNameDescButton ends up checked; the other seven are cleared so that
                // one option shows as selected.
                customerNameDescButton.setChecked(true);
                customerNameAscButton.setChecked(false);
                sortOption5Button.setChecked(false);
                sortOption6Button.setChecked(false);
                sortOption7Button.setChecked(false);
                sortOption8Button.setChecked(false);

                // Sắp xếp dữ liệu
                activity.orders.sort(new CustomerNameComparator(0));
                // Reversing after the sort yields the opposite of the ascending option's order. If
                // the comparator places A before B, the list ends B then A, and elements the
                // comparator treats as equal also swap their relative order.
                Collections.reverse(activity.orders);

                // Cập nhật RecyclerView
                activity.pricingAdapter.notifyDataSetChanged();

                // Cập nhật trạng thái hiển thị của BottomSheet
                activity.sortSheetShown = "true";

                // Đóng BottomSheet
                sortSheet.dismiss();
            }
        });
    }
}
