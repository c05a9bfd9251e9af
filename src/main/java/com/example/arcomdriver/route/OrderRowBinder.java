package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;

import com.bmobile.order.R;

/**
 * Binds one row of the order list: the load button, the warehouse eye and the per-row checkbox.
 * The position is captured when the row is bound.
 */
public final class OrderRowBinder implements RowBinder {
    public final Activity_RouteLoading_NewLocation activity;

    public OrderRowBinder(Activity_RouteLoading_NewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        AppCompatImageView loadImage = (AppCompatImageView) view.findViewById(R.id.img_OrderImgStatus);
        final AppCompatButton loadButton = (AppCompatButton) view.findViewById(R.id.loadTruck_btn);
        AppCompatTextView loadTextView = (AppCompatTextView) view.findViewById(R.id.loOrderOntrk_tv);
        // Every listener keeps the position from bind time, so a list changed without rebinding
        // would point them at the wrong row.
        loadButton.setOnClickListener(new LoadButtonClickListener(this, position, loadButton, loadImage, loadTextView));

        view.findViewById(R.id.addWarehouseEye_rll)
                .setOnClickListener(new WarehouseEyeClickListener(this, position));

        view.findViewById(R.id.product_single_check)
                .setOnClickListener(new ProductCheckListener(this, position));
    }

    @Override
    public final void onLongItemClick() {
    }

    /**
     * Binder for the preview list. It only logs the path of the order at that position.
     */
    static class MyAdapter1 implements RowBinder {
        private final Activity_RouteLoading_NewLocation activity;

        MyAdapter1(Activity_RouteLoading_NewLocation activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(View view, int position) {
            androidx.emoji2.text.m_2.t(new StringBuilder("OrderID---"), activity.orders.get(position).path, System.out);
        }

        @Override
        public final void onLongItemClick() {
        }
    }
}
