/*
 * Tap handler for a create-order cart row's price tag. It makes the row's price field unfocusable
 * and asks the UI thread to open the customer pricing rule dialog for the row's item id and
 * customer price id. It also logs that id to standard output and shows a short tooltip below the
 * tapped view in the button colour.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import com.bmobile.order.R;

import java.io.PrintStream;

import com.github.florent37.viewtooltip.ViewTooltip;

public final class CustomerPriceClickListener implements View.OnClickListener {
    public final CartItemBinder outer;
    public final EditText priceField;
    public final int position;

    public CustomerPriceClickListener(CartItemBinder binder, EditText priceField, int position) {
        this.outer = binder;
        this.priceField = priceField;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The price field loses focusability before the pricing dialog opens, so it cannot take
        // typing while a customer price is being applied.
        this.priceField.setFocusable(false);
        // The item's id and customerPriceId are read at tap time, at the position captured when
        // the row was bound.
        this.outer.outer.runOnUiThread(new CustomerPricingRuleDialogRunnable(this.outer.outer, this.position, this.outer.outer.cartItems.get(this.position).id, this.outer.outer.cartItems.get(this.position).customerPriceId));
        PrintStream out = System.out;
        StringBuilder builder = new StringBuilder();
        builder.append("CustomerpriceidAlert----");
        builder.append(this.outer.outer.cartItems.get(this.position).customerPriceId);
        out.println(builder.toString());
        // The tooltip is anchored to the tapped tag view, placed below it, and given a duration of
        // 500.
        ViewTooltip tooltipBuilder = ViewTooltip.on(view);
        tooltipBuilder.color(this.outer.outer.getResources().getColor(R.color.ColorButton));
        tooltipBuilder.position(ViewTooltip.Position.BOTTOM);
        tooltipBuilder.duration(500L);
        tooltipBuilder.text("Customer price applied for product");
        tooltipBuilder.show();
    }
}
