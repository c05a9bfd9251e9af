/*
 * Click handler for the status-ascending choice in the product history sort sheet. On click it
 * stores the sort key on the activity, leaves only its own radio button checked, and sorts
 * allProducts with StatusComparator(3). It then reverses the list, refreshes the adapter, sets
 * sortDialogOpen and closes the sheet. Its order is therefore the exact reverse of
 * SortByStatusDescListener's, which uses the same comparator without reversing.
 */
package com.example.arcomdriver.products;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.Collections;

import app.sort.StatusComparator;

public final class SortByStatusAscListener implements View.OnClickListener {
    public final Activity_ProductHistory activity;
    /**
     * One radio button per sort choice; this handler checks statusAscButton and unchecks the other
     * five.
     */
    public final AppCompatRadioButton statusAscButton;
    public final AppCompatRadioButton statusDescButton;
    public final AppCompatRadioButton nameAscButton;
    public final AppCompatRadioButton nameDescButton;
    public final AppCompatRadioButton productNumDescButton;
    public final AppCompatRadioButton dateButton;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public SortByStatusAscListener(Activity_ProductHistory history, AppCompatRadioButton statusAsc, AppCompatRadioButton statusDesc,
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
                SortByStatusAscListener.this.activity.sortOrder = "ProductStatus_ASC";
                SortByStatusAscListener.this.statusAscButton.setChecked(true);
                SortByStatusAscListener.this.statusDescButton.setChecked(false);
                SortByStatusAscListener.this.nameAscButton.setChecked(false);
                SortByStatusAscListener.this.nameDescButton.setChecked(false);
                SortByStatusAscListener.this.productNumDescButton.setChecked(false);
                SortByStatusAscListener.this.dateButton.setChecked(false);
                // The stable sort keeps equal statuses in their previous order, and the reverse
                // then flips that tie order along with everything else.
                SortByStatusAscListener.this.activity.allProducts.sort(new StatusComparator(3));
                Collections.reverse(SortByStatusAscListener.this.activity.allProducts);
                // Sort and reverse both change the list in place, so the adapter must be told
                // afterwards or it keeps showing the old order.
                SortByStatusAscListener.this.activity.productAdapter.notifyDataSetChanged();
                // A string flag set to "true", just as in the other sort listeners.
                SortByStatusAscListener.this.activity.sortDialogOpen = "true";
                SortByStatusAscListener.this.bottomSheet.dismiss();
            }
        });
    }
}
