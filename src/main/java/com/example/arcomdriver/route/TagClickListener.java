/*
 * Shows a brief tooltip under the tapped tag icon of a cart row, saying a customer price applies
 * to that product.
 */
package com.example.arcomdriver.route;

import android.view.View;

import com.bmobile.order.R;

import com.github.florent37.viewtooltip.ViewTooltip;

public final class TagClickListener implements View.OnClickListener {

    public final CartRowBinder binder;

    @Override
    public final void onClick(View view) {
        ViewTooltip tooltip = ViewTooltip.on(view);
        tooltip.color(binder.route.getResources().getColor(R.color.ColorButton));
        tooltip.position(ViewTooltip.Position.BOTTOM);
        // The tooltip stays for 500 milliseconds; its colour comes from the screen's resources.
        tooltip.duration(500L);
        tooltip.text("Customer price applied for product");
        tooltip.show();
    }

    public TagClickListener(CartRowBinder binder) {
        this.binder = binder;
    }
}
