/*
 * Handles a click on a cart row's customer price control. It stops the row's price input from
 * taking focus, runs a CustomerPricingRuleDialog on the UI thread with that row's customer price
 * id and product id, and shows a tooltip below the clicked view.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import com.bmobile.order.R;

import com.github.florent37.viewtooltip.ViewTooltip;

// Applies the customer price for the product and shows a tooltip
public final class CustomPriceApplyListener implements View.OnClickListener {

    public final CartItemBinder binder;
    public final EditText       priceInput;
    public final int            index;

    public CustomPriceApplyListener(CartItemBinder binder, EditText priceInput, int index) {
        this.binder     = binder;
        this.priceInput = priceInput;
        this.index      = index;
    }

    @Override
    public final void onClick(View v) {
        priceInput.setFocusable(false);

        // index must be a valid position in cartItems; both ids come from that same entry and are
        // read at click time.
        binder.activity.runOnUiThread(new CustomerPricingRuleDialog(
                binder.activity,
                index,
                binder.activity.cartItems.get(index).customerPriceId,
                binder.activity.cartItems.get(index).productId));

        ViewTooltip tooltip = ViewTooltip.on(v);
        int color = binder.activity.getResources().getColor(R.color.ColorButton);
        ViewTooltip content = tooltip;
        content.color(color);
        content.position(ViewTooltip.Position.BOTTOM);
        content.duration(500L);
        content.text("Customer price applied for product");
        tooltip.show();
    }
}
