package com.example.arcomdriver.salesreturn;

import android.view.View;

import tooltip.TooltipBuilder;

import com.bmobile.order.R;

/**
 * Shows a short tooltip below the tapped tag telling the user a customer price is applied to this
 * product.
 */
public final class PriceAppliedClickListener implements View.OnClickListener {

    public final CartItemBinder owner;

    public PriceAppliedClickListener(CartItemBinder owner) { this.owner = owner; }

    @Override
    public final void onClick(View v) {
        TooltipBuilder tooltip = TooltipBuilder.from(v);
        int color = owner.activity.getResources().getColor(R.color.ColorButton);
        TooltipBuilder.TooltipView tooltipView = tooltip.tooltipView;
        tooltipView.setColor(color);
        tooltipView.setPosition(TooltipBuilder.TooltipPosition.BOTTOM);
        // Keeps the tooltip visible for 500 ms.
        tooltipView.setDuration(500L);
        tooltipView.setText("Customer price applied for product");
        tooltip.show();
    }
}
