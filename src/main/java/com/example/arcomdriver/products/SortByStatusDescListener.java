/*
 * Click handler for the status-descending choice in the product history sort sheet. On click it
 * stores the sort key on the activity, leaves only its own radio button checked, and sorts
 * allProducts in place with StatusComparator(3). It then refreshes the adapter, sets
 * sortDialogOpen and closes the sheet. SortByStatusAscListener uses the same comparator but
 * reverses the result, so the two orders mirror each other.
 */
package com.example.arcomdriver.products;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.sort.StatusComparator;

public final class SortByStatusDescListener implements View.OnClickListener {
    public final Activity_ProductHistory activity;
    /**
     * One radio button per sort choice; this handler checks statusDescButton and unchecks the
     * other five.
     */
    public final AppCompatRadioButton statusAscButton;
    public final AppCompatRadioButton statusDescButton;
    public final AppCompatRadioButton nameAscButton;
    public final AppCompatRadioButton nameDescButton;
    public final AppCompatRadioButton productNumDescButton;
    public final AppCompatRadioButton dateButton;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public SortByStatusDescListener(Activity_ProductHistory history, AppCompatRadioButton statusAsc, AppCompatRadioButton statusDesc,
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
        // Called from a click on the UI thread, so the task runs at once rather than being queued.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SortByStatusDescListener.this.activity.sortOrder = "ProductStatus_DESC";
                SortByStatusDescListener.this.statusAscButton.setChecked(false);
                SortByStatusDescListener.this.statusDescButton.setChecked(true);
                SortByStatusDescListener.this.nameAscButton.setChecked(false);
                SortByStatusDescListener.this.nameDescButton.setChecked(false);
                SortByStatusDescListener.this.productNumDescButton.setChecked(false);
                SortByStatusDescListener.this.dateButton.setChecked(false);
                // The comparator's order is used as is; because List.sort is stable, products with
                // equal status keep their earlier relative order.
                SortByStatusDescListener.this.activity.allProducts.sort(new StatusComparator(3));
                // The in-place sort must be followed by this notify, or the list keeps showing the
                // previous order.
                SortByStatusDescListener.this.activity.productAdapter.notifyDataSetChanged();
                SortByStatusDescListener.this.activity.sortDialogOpen = "true";
                SortByStatusDescListener.this.bottomSheet.dismiss();
            }
        });
    }
}
