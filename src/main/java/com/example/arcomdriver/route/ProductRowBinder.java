package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;

import com.bmobile.order.R;

/**
 * Binds one route-product row, same layout ids as order rows, acting on productItems.
 */
public final class ProductRowBinder implements RowBinder {
    public final Activity_RouteUnLoading activity;

    public ProductRowBinder(Activity_RouteUnLoading activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        final AppCompatImageView ic_order = (AppCompatImageView) view.findViewById(R.id.img_OrderImgStatus);
        final AppCompatButton btn_load = (AppCompatButton) view.findViewById(R.id.loadTruck_btn);
        final AppCompatTextView ontruck_quantity = (AppCompatTextView) view.findViewById(R.id.loOrderOntrk_tv);
        // The listener keeps the row's views, so it updates them directly instead of rebinding the
        // row.
        btn_load.setOnClickListener(new ProductLoadClickListener(this, position, btn_load, ic_order, ontruck_quantity));
        view.findViewById(R.id.addWarehouseEye_rll).setOnClickListener(new ProductNoOpClickListener());
        view.findViewById(R.id.unload_check).setOnClickListener(new ProductCheckClickListener(this, position));
    }

    @Override
    public void onLongItemClick() {
    }
}
