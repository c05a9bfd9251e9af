/*
 * Click handler for the product-number-descending choice in the product history sort sheet. On
 * click it stores the sort key on the activity, leaves only its own radio button checked, and
 * reorders allProducts in place with StringOrderComparator(2). It then refreshes the adapter, sets
 * sortDialogOpen and closes the sheet.
 */
package com.example.arcomdriver.products;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.StringOrderComparator;

public final class SortByProductNumDescListener implements View.OnClickListener {
    /**
     * All six radio buttons of the sheet are held, so the handler can check its own and uncheck
     * the other five.
     */
    public final Activity_ProductHistory activity;
    public final AppCompatRadioButton statusAscButton;
    public final AppCompatRadioButton statusDescButton;
    public final AppCompatRadioButton nameAscButton;
    public final AppCompatRadioButton nameDescButton;
    public final AppCompatRadioButton productNumDescButton;
    public final AppCompatRadioButton dateButton;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public SortByProductNumDescListener(Activity_ProductHistory history, AppCompatRadioButton statusAsc, AppCompatRadioButton statusDesc,
                                       AppCompatRadioButton nameAsc, AppCompatRadioButton nameDesc, AppCompatRadioButton productNumDesc,
                                       AppCompatRadioButton date, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.activity = history;
        this.statusAscButton = statusAsc;
        this.statusDescButton = statusDesc;
        this.nameAscButton = nameAsc;
        this.nameDescButton = nameDesc;
        this.productNumDescButton = productNumDesc;
        this.dateButton = date;
        this.bottomSheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // runOnUiThread runs the task at once when called on the UI thread, as click handlers are,
        // so the sort is done before onClick returns.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.sortOrder = "ProductNum_DESC";
                statusAscButton.setChecked(false);
                statusDescButton.setChecked(false);
                nameAscButton.setChecked(false);
                nameDescButton.setChecked(false);
                productNumDescButton.setChecked(true);
                dateButton.setChecked(false);
                // List.sort is stable, so products with equal keys keep their previous relative
                // order; the in-place reorder is why the adapter is notified next.
                activity.allProducts.sort(new StringOrderComparator(2));
                activity.productAdapter.notifyDataSetChanged();
                // sortDialogOpen is a string flag, set to "true" just as the other sort listeners
                // set it.
                activity.sortDialogOpen = "true";
                bottomSheet.dismiss();
            }
        });
    }
}
