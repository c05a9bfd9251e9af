package com.example.arcomdriver.salesreturn;

import android.view.View;

import com.bmobile.order.R;

/**
 * Tap on the tag icon; it shows a short tooltip below the icon telling the user that a customer
 * price is applied.
 */
public final class PriceAppliedClickListener implements View.OnClickListener {
    public final CartItemBinder binder;

    public PriceAppliedClickListener(CartItemBinder binder) {
        this.binder = binder;
    }

    @Override 
    public final void onClick(View v) {
        g5.a_2 tooltip = g5.a_2.b(v);
        int color = binder.activity.getResources().getColor(R.color.ColorButton);
        g5.a_2.i_2 tooltipView = tooltip.b;
        tooltipView.setColor(color);
        tooltipView.setPosition(g5.a_2.g_2.BOTTOM);
        // The 500 ms duration keeps the tooltip brief.
        tooltipView.setDuration(500L);
        tooltipView.setText("Customer price applied for product");
        tooltip.c();
    }
}
