/*
 * Handles a tap on one option of the product history sort sheet. On the UI thread it sets the
 * order key "CustomerNum_DESC", checks the third of the six radio buttons, and sorts the
 * activity's product list with HistoryComparator(2). It then reverses the list, redraws the
 * adapter and closes the sheet. The comparator is the same one the ascending listener uses; only
 * the reversal differs.
 */
package com.example.arcomdriver.products;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.HistoryComparator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

/**
 * SortCustomerNumDescListener --- SortCustomerNumbDesc BottomSheet
 */
public final class SortCustomerNumDescListener implements View.OnClickListener {

    public final AppCompatRadioButton radioButton1;
    public final AppCompatRadioButton radioButton2;
    public final AppCompatRadioButton radioButton3;
    public final AppCompatRadioButton radioButton4;
    public final Activity_ProductHistory productHistory;
    public final AppCompatRadioButton radioButton5;
    public final AppCompatRadioButton radioButton6;
    public final BottomSheetDialog sortDialog;

    public SortCustomerNumDescListener(Activity_ProductHistory activity_ProductHistory, AppCompatRadioButton appCompatRadioButton, AppCompatRadioButton appCompatRadioButton2, AppCompatRadioButton appCompatRadioButton3, AppCompatRadioButton appCompatRadioButton4, AppCompatRadioButton appCompatRadioButton5, AppCompatRadioButton appCompatRadioButton6, BottomSheetDialog bottomSheetDialog) {
        this.productHistory = activity_ProductHistory;
        this.radioButton1 = appCompatRadioButton;
        this.radioButton2 = appCompatRadioButton2;
        this.radioButton3 = appCompatRadioButton3;
        this.radioButton4 = appCompatRadioButton4;
        this.radioButton5 = appCompatRadioButton5;
        this.radioButton6 = appCompatRadioButton6;
        this.sortDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // runOnUiThread keeps the list change and the adapter refresh on the thread the adapter
        // reads from.
        this.productHistory.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                productHistory.sortOrder = "CustomerNum_DESC";

                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                // Exactly one of the six buttons ends up checked, since each is set one by one.
                radioButton3.setChecked(true);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);

                productHistory.allProducts.sort(new HistoryComparator(2));
                // The reversal gives the opposite order. Items the comparator treats as equal also
                // come out in the opposite order to the sorted list, because List.sort keeps equal
                // items in place.
                Collections.reverse(productHistory.allProducts);
                // The list was changed in place, so the adapter must be told or it keeps drawing
                // the old order.
                productHistory.productAdapter.notifyDataSetChanged();

                // A string flag set to the text "true", as the other sort listeners do.
                productHistory.sortDialogOpen = "true";
                sortDialog.dismiss();
            }
        });
    }
}
