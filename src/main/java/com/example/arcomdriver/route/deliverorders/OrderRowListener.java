/*
 * Binds the tap handler for the orders list. Each tap attaches three click listeners to the tapped
 * row's views: the load toggle, the view icon and the checkbox. Every listener is tied to the
 * tapped position and reaches the activity through the truck field.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class OrderRowListener implements RowBinder {
    /**
     * Shared by the three click classes, which read it through their own truck() accessors.
     */
    final Activity_LoadTruck truck;

    public OrderRowListener(Activity_LoadTruck truck) {
        this.truck = truck;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppCompatImageView statusIcon = view.findViewById(R.id.img_OrderImgStatus);
        AppCompatButton loadBtn = view.findViewById(R.id.loadTruck_btn);
        AppCompatTextView priceText = view.findViewById(R.id.loOrderOntrk_tv);

        // A later tap creates new listeners that replace the earlier ones on the same views.
        loadBtn.setOnClickListener(new OrderToggleClick(this, position, loadBtn, statusIcon, priceText));
        view.findViewById(R.id.addWarehouseEye_rll).setOnClickListener(new OrderEyeClick(this, position));
        view.findViewById(R.id.product_single_check).setOnClickListener(new OrderCheckClick(this, position));
    }

    @Override
    public void onLongItemClick() {
    }
}
