/*
 * Appends one product line (name, price and unit as a TagTriple) to the details fragment's
 * timeline list and refreshes the timeline adapter, unless the product id is empty.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;

import app.model.TagTriple;

public final class AddProductRunnable implements Runnable {
    public final LoadSalesEventsTask holder;
    public final String id;
    public final String name;
    public final String price;
    public final String unit;

    public AddProductRunnable(LoadSalesEventsTask holder, String pr_id, String pr_name, String pr_price, String pr_unit) {
        this.holder = holder;
        this.id = pr_id;
        this.name = pr_name;
        this.price = pr_price;
        this.unit = pr_unit;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        // An empty id adds nothing and skips the refresh; a null id would throw here, because
        // equals is called on it.
        if (!this.id.equals("")) {
            this.holder.detailsFragment.timelineItems.add(new TagTriple(this.name, this.price, this.unit));
            this.holder.detailsFragment.timelineAdapter.notifyDataSetChanged();
        }
    }
}
