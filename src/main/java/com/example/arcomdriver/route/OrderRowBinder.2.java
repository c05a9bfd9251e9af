package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;

import com.bmobile.order.R;

/**
 * Binds one order row: load button, an inert eye icon and the selection checkbox, each tied to the
 * row's position.
 */
public final class OrderRowBinder implements RowBinder {
    public final Activity_RouteUnLoading activity;

    public OrderRowBinder(Activity_RouteUnLoading activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        final AppCompatImageView ic_order = (AppCompatImageView) view.findViewById(R.id.img_OrderImgStatus);
        final AppCompatButton btn_load = (AppCompatButton) view.findViewById(R.id.loadTruck_btn);
        final AppCompatTextView ontruck_quantity = (AppCompatTextView) view.findViewById(R.id.loOrderOntrk_tv);
        // The listener keeps the row's views, so it updates them directly instead of rebinding the
        // row.
        btn_load.setOnClickListener(new OrderLoadClickListener(this, position, btn_load, ic_order, ontruck_quantity));
        view.findViewById(R.id.addWarehouseEye_rll).setOnClickListener(new OrderNoOpClickListener());
        view.findViewById(R.id.unload_check).setOnClickListener(new OrderCheckClickListener(this, position));
    }

    @Override
    public void onLongItemClick() {
    }
}
