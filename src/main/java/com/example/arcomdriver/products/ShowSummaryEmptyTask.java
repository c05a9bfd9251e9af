/*
 * Runs when the summary array is empty. It shows the stock no-record label and sets the tab's
 * stockState to "No", so the tab keeps an empty list under its label.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowSummaryEmptyTask implements Runnable {
    public final WarehouseSummaryCallback owner;

    public ShowSummaryEmptyTask(WarehouseSummaryCallback owner) {
        this.owner = owner;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        WarehouseSummaryCallback owner = this.owner;
        owner.parent.noStockRecordText.setVisibility(View.VISIBLE);
        owner.parent.stockState = "No";
    }
}
