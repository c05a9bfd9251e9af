/*
 * Shows a short tooltip below a row's price tag icon saying the customer price was applied. The
 * first constructor serves create-screen rows and the second edit-screen rows; the two paths
 * differ only in which activity supplies the colour resource.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import com.github.florent37.viewtooltip.ViewTooltip;

import com.bmobile.order.R;

public final class PriceAppliedClickListener implements View.OnClickListener {

    public final CartItemBinder owner;

    /** Set by the second constructor, for rows of the edit screen's cart. */
    public final CartItemBinder.UpdateRow binder;
    public PriceAppliedClickListener(CartItemBinder owner) { this.owner = owner; this.binder = null; }

    public PriceAppliedClickListener(CartItemBinder.UpdateRow binder) {
        this.owner = null;
        this.binder = binder;
    }

    @Override
    public final void onClick(View v) {
        // A non-null binder marks an edit-screen row.
        if (binder != null) {
            onUpdateRowClick(v);
            return;
        }
        // The tooltip uses the ColorButton colour, sits below the tapped view and has duration
        // 500.
        ViewTooltip tooltip = ViewTooltip.on(v);
        int color = owner.activity.getResources().getColor(R.color.ColorButton);
        ViewTooltip tooltipView = tooltip;
        tooltipView.color(color);
        tooltipView.position(ViewTooltip.Position.BOTTOM);
        tooltipView.duration(500L);
        tooltipView.text("Customer price applied for product");
        tooltip.show();
    }

    private void onUpdateRowClick(View v) {
        ViewTooltip tooltip = ViewTooltip.on(v);
        int color = binder.activity.getResources().getColor(R.color.ColorButton);
        ViewTooltip tooltipView = tooltip;
        tooltipView.color(color);
        tooltipView.position(ViewTooltip.Position.BOTTOM);
        tooltipView.duration(500L);
        tooltipView.text("Customer price applied for product");
        tooltip.show();
    }
}
