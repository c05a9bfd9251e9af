/*
 * Handles a tap on one option of the product history sort sheet. It sets the order key, checks the
 * fourth of the six radio buttons and clears the rest, and sorts the activity's product list in
 * place with HistoryComparator(2). It then redraws the adapter and closes the sheet. State is
 * shared with Activity_ProductHistory through its public sortOrder, allProducts, productAdapter
 * and sortDialogOpen fields.
 */
package com.example.arcomdriver.products;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.HistoryComparator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * CustomerNumAscSortListener --- SortcustomerNumbAsc BottomSheet
 */
public final class CustomerNumAscSortListener implements View.OnClickListener {

    public final AppCompatRadioButton radioButton1;
    public final AppCompatRadioButton radioButton2;
    public final AppCompatRadioButton radioButton3;
    public final AppCompatRadioButton radioButton4;
    public final Activity_ProductHistory productHistory;
    public final AppCompatRadioButton radioButton5;
    public final AppCompatRadioButton radioButton6;
    public final BottomSheetDialog sortDialog;

    public CustomerNumAscSortListener(Activity_ProductHistory activity_ProductHistory, AppCompatRadioButton appCompatRadioButton, AppCompatRadioButton appCompatRadioButton2, AppCompatRadioButton appCompatRadioButton3, AppCompatRadioButton appCompatRadioButton4, AppCompatRadioButton appCompatRadioButton5, AppCompatRadioButton appCompatRadioButton6, BottomSheetDialog bottomSheetDialog) {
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
        // The work is posted with runOnUiThread because it changes views and the list the adapter
        // reads; when onClick already runs on the UI thread, the runnable runs at once.
        this.productHistory.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                productHistory.sortOrder = "CustomerNum_ASC";

                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                // Each of the six buttons is set one by one, so exactly one stays checked.
                radioButton4.setChecked(true);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);

                // The sort changes allProducts itself, so notifyDataSetChanged must follow or the
                // list keeps showing rows in the old order.
                productHistory.allProducts.sort(new HistoryComparator(2));
                productHistory.productAdapter.notifyDataSetChanged();

                // sortDialogOpen is a string flag holding the text "true", not a boolean.
                productHistory.sortDialogOpen = "true";
                sortDialog.dismiss();
            }
        });
    }
}
