package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import com.bmobile.order.R;

import tooltip.TooltipBuilder;

/**
 * Customer-price badge on a cart line: opens the customer pricing dialog for that product and
 * shows a short tooltip.
 */
public final class CustomerPriceClickListener implements View.OnClickListener {
    public final CartItemBinder cartBinder;
    public final EditText quantityField;
    public final int position;

    public CustomerPriceClickListener(CartItemBinder cartBinder, EditText quantityField, int position) {
        this.cartBinder = cartBinder;
        this.quantityField = quantityField;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Takes focus away from the quantity field so the keyboard does not reopen over the
        // dialog.
        quantityField.setFocusable(false);
        System.out.println("getCustomerpriceid---"+cartBinder.invoice.orderItems.get(position).customerPriceId);
        Activity_CreateInvoice activity = cartBinder.invoice;
        String cp = cartBinder.invoice.orderItems.get(position).productId;
        String accountid = cartBinder.invoice.orderItems.get(position).customerPriceId;
        // Passes the product id and the line's customer price id; the latter is named accountid
        // here.
        cartBinder.invoice.runOnUiThread(new CustomerPricingDialogRunnable(activity, position, cp, accountid));
        TooltipBuilder tooltipBuilder = TooltipBuilder.forView(view);
        tooltipBuilder.tooltip.setColor(cartBinder.invoice.getResources().getColor(R.color.ColorButton));
        tooltipBuilder.tooltip.setPosition(TooltipBuilder.TooltipPosition.BOTTOM);
        // The tooltip stays up for half a second.
        tooltipBuilder.tooltip.setDuration(500L);
        tooltipBuilder.tooltip.setText("Customer price applied for product");
        tooltipBuilder.show();
    }
}
