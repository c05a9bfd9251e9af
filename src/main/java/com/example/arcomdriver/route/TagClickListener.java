package com.example.arcomdriver.route;

import android.view.View;

import com.bmobile.order.R;

import tooltip.TooltipBuilder;

/**
 * Shows a short tooltip under the tapped tag icon telling the user that a customer-specific price
 * is in effect for this row's product.
 */
public final class TagClickListener implements View.OnClickListener {

    public final CartRowBinder binder;

    @Override
    public final void onClick(View view) {
        TooltipBuilder tooltip = TooltipBuilder.forView(view);
        tooltip.tooltipView.setColor(binder.route.getResources().getColor(R.color.ColorButton));
        tooltip.tooltipView.setPosition(TooltipBuilder.TooltipPosition.BOTTOM);
        // Duration is in milliseconds, so the tooltip stays half a second.
        tooltip.tooltipView.setDuration(500L);
        tooltip.tooltipView.setText("Customer price applied for product");
        tooltip.show();
    }

    public TagClickListener(CartRowBinder binder) {
        this.binder = binder;
    }
}
