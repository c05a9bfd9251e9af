/*
 * Binds the tap handler for the spare-products list. Each tap attaches the load toggle, the delete
 * icon handler and the checkbox handler to the tapped row's views. Each handler reaches the
 * activity through the truck field.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ProductRowListener implements RowBinder {
    /**
     * Read by LoadToggleClick, RemoveRowClick and RowCheckClick through their truck() accessors.
     */
    final Activity_LoadTruck truck;

    public ProductRowListener(Activity_LoadTruck truck) {
        this.truck = truck;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppCompatImageView statusIcon = view.findViewById(R.id.img_OrderImgStatus);
        AppCompatButton loadBtn = view.findViewById(R.id.loadTruck_btn);
        AppCompatTextView priceText = view.findViewById(R.id.loOrderOntrk_tv);
        AppCompatImageView deleteIcon = view.findViewById(R.id.deleterow);
        // Each click looks up its row's index into productRows when it runs, as deletions move
        // the rows below.
        loadBtn.setOnClickListener(new LoadToggleClick(this, position, loadBtn, statusIcon, priceText));
        deleteIcon.setOnClickListener(new RemoveRowClick(this, position));
        view.findViewById(R.id.product_single_check).setOnClickListener(new RowCheckClick(this, position));
    }

    @Override
    public void onLongItemClick() {
    }
}
