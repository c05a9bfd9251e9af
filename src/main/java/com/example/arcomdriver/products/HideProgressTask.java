/*
 * Hides the no-record label of the fragment reached through the product tab binding's outer
 * reference; it changes only visibility and touches no list data.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

public final class HideProgressTask implements Runnable {
    public final LoadProductDetails.ProductTabBinding owner;

    public HideProgressTask(LoadProductDetails.ProductTabBinding owner) {
        this.owner = owner;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        owner.outer.fragment.noRecordText.setVisibility(View.GONE);
    }

}
