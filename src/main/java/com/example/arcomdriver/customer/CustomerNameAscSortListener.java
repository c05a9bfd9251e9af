/*
 * Handles the customer-name ascending option of a sort bottom sheet on the pricing screen. It
 * records "CustomerName_ASC" as the activity's sortOrder, checks only its own radio button among
 * the eight, and sorts the activity's orders list with a CustomerNameComparator built with 0. It
 * then refreshes pricingAdapter, sets sortSheetShown to the string "true" and dismisses the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.CustomerNameComparator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CustomerNameAscSortListener implements View.OnClickListener {

    public final ActivityCustomerPricing activity;

    // Các đối tượng khác
    public final AppCompatRadioButton sortOption7Button,sortOption8Button,customerNameAscButton,customerNameDescButton,sortOption5Button,sortOption6Button,sortOption1Button,sortOption2Button;
    /**
     * The sheet that holds the eight buttons; it is closed as the last step of each click.
     */
    public final BottomSheetDialog sortSheet;

    /**
     * The parameters come in a different order from the field declaration, but each is assigned by
     * name. Callers must pass the buttons in this parameter order or the wrong button gets
     * checked.
     */
    public CustomerNameAscSortListener(ActivityCustomerPricing activity, AppCompatRadioButton sortOption1Button, AppCompatRadioButton sortOption2Button, AppCompatRadioButton customerNameDescButton, AppCompatRadioButton customerNameAscButton, AppCompatRadioButton sortOption5Button, AppCompatRadioButton sortOption6Button, AppCompatRadioButton sortOption7Button, AppCompatRadioButton sortOption8Button, BottomSheetDialog sortSheet) {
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
        // Activity.runOnUiThread runs the block at once when called on the UI thread, as click
        // callbacks are, and posts it to that thread otherwise.
        activity.runOnUiThread(new Runnable() {
            // The list is left in the comparator's own order with no reversal. The adapter is
            // notified only after the sort so that the rows redraw in the new order.
            @Override
            public void run() {
                // Cập nhật giá trị tùy chọn sắp xếp
                activity.sortOrder = "CustomerName_ASC";

                // Cập nhật trạng thái cho các tùy chọn
                sortOption1Button.setChecked(false);
                // Only customerNameAscButton is set checked and the other seven are set unchecked,
                // so the radio state matches the sortOrder just stored.
                sortOption2Button.setChecked(false);
                customerNameDescButton.setChecked(false);
                customerNameAscButton.setChecked(true);
                sortOption5Button.setChecked(false);
                sortOption6Button.setChecked(false);
                sortOption7Button.setChecked(false);
                sortOption8Button.setChecked(false);

                // Sắp xếp danh sách dữ liệu
                activity.orders.sort(new CustomerNameComparator(0));

                // Cập nhật Adapter
                activity.pricingAdapter.notifyDataSetChanged();

                // Cập nhật trạng thái sắp xếp
                activity.sortSheetShown = "true";

                // Đóng BottomSheet
                sortSheet.dismiss();
            }
        });
    }
}
