/*
 * Handles a tap on one option of the product history sort sheet. On the UI thread it sets the
 * order key "ProductNum_ASC", checks the sixth of the six radio buttons, and sorts the list with
 * StringOrderComparator(2). It then reverses the list, so it ends in the opposite order to that
 * comparator, and redraws the adapter and closes the sheet. Only the order key, the checked button
 * and the comparator differ from the customer number listeners.
 */
package com.example.arcomdriver.products;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.StringOrderComparator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

/**
 * SortProductNumAscListener --- SortProductNumbAsc BottomSheet
 */
public final class SortProductNumAscListener implements View.OnClickListener {

    public final AppCompatRadioButton radioButton1;
    public final AppCompatRadioButton radioButton2;
    public final AppCompatRadioButton radioButton3;
    public final AppCompatRadioButton radioButton4;
    public final Activity_ProductHistory productHistory;
    public final AppCompatRadioButton radioButton5;
    public final AppCompatRadioButton radioButton6;
    public final BottomSheetDialog sortDialog;

    public SortProductNumAscListener(Activity_ProductHistory activity_ProductHistory, AppCompatRadioButton appCompatRadioButton, AppCompatRadioButton appCompatRadioButton2, AppCompatRadioButton appCompatRadioButton3, AppCompatRadioButton appCompatRadioButton4, AppCompatRadioButton appCompatRadioButton5, AppCompatRadioButton appCompatRadioButton6, BottomSheetDialog bottomSheetDialog) {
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
        // runOnUiThread keeps the in-place sort and the adapter refresh on the UI thread.
        this.productHistory.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                productHistory.sortOrder = "ProductNum_ASC";

                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                // Exactly one of the six buttons ends up checked, since each is set one by one.
                radioButton6.setChecked(true);

                productHistory.allProducts.sort(new StringOrderComparator(2));
                // After this step, items the comparator treats as equal are in the opposite order
                // to the sorted list.
                Collections.reverse(productHistory.allProducts);
                // The list was changed in place, so the adapter must be told or the rows stay as
                // they were.
                productHistory.productAdapter.notifyDataSetChanged();

                // Set to the text "true", as in the other sort listeners.
                productHistory.sortDialogOpen = "true";
                sortDialog.dismiss();
            }
        });
    }
}
