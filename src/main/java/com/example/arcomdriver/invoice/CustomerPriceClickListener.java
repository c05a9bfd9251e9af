/*
 * Applies a customer price to one cart row when the row's control is clicked, then shows a short
 * tooltip saying so. One listener serves two screens. When the binder's activity field is set, the
 * generate-invoice path reads that activity's cartItems; otherwise the create-invoice path reads
 * the invoice's orderItems. Both paths make the row's text field unfocusable and pass the row
 * position, product id and customer price id to a runnable on the UI thread.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.emoji2.text.WidgetUtils;

import com.bmobile.order.R;

import com.github.florent37.viewtooltip.ViewTooltip;

public final class CustomerPriceClickListener implements View.OnClickListener {
    public final CartItemBinder cartBinder;
    public final EditText quantityField;
    public final int position;

    /** The same binder, field and row under the names the generate-invoice branch reads. */
    public final CartItemBinder cartItemBinder;
    public final EditText priceText;
    public final int index;

    public CustomerPriceClickListener(CartItemBinder cartBinder, EditText quantityField, int position) {
        this.cartBinder = cartBinder;
        this.quantityField = quantityField;
        this.position = position;
        this.cartItemBinder = cartBinder;
        this.priceText = quantityField;
        this.index = position;
    }

    @Override
    public void onClick(View view) {
        // A non-null activity selects the generate-invoice screen, and then the invoice-based path
        // below never runs.
        if (cartItemBinder.activity != null) {
            onGenerateClick(view);
            return;
        }
        quantityField.setFocusable(false);
        System.out.println("getCustomerpriceid---"+cartBinder.invoice.orderItems.get(position).customerPriceId);
        Activity_CreateInvoice activity = cartBinder.invoice;
        String cp = cartBinder.invoice.orderItems.get(position).productId;
        String accountid = cartBinder.invoice.orderItems.get(position).customerPriceId;
        // Click handlers already run on the UI thread, so the pricing runnable executes at once,
        // before the tooltip below is built. cp carries the product id and accountid carries the
        // customer price id.
        cartBinder.invoice.runOnUiThread(new CustomerPricingDialogRunnable(activity, position, cp, accountid));
        // The tooltip appears below the clicked view for 500 ms, and its text is fixed whatever
        // the runnable did.
        ViewTooltip tooltipBuilder = ViewTooltip.on(view);
        tooltipBuilder.color(cartBinder.invoice.getResources().getColor(R.color.ColorButton));
        tooltipBuilder.position(ViewTooltip.Position.BOTTOM);
        tooltipBuilder.duration(500L);
        tooltipBuilder.text("Customer price applied for product");
        tooltipBuilder.show();
    }

    /**
     * Generate-invoice rows: applies the customer price for the row's product and shows a notice.
     */
    public final void onGenerateClick(View view) {
        // Mirrors the create-invoice path, but reads the row from activity.cartItems at index
        // instead of from invoice.orderItems at position.
        priceText.setFocusable(false);
        WidgetUtils.printAppended(new StringBuilder("getCustomerpriceid---"),
                cartItemBinder.activity.cartItems.get(index).customerPriceId, System.out);
        cartItemBinder.activity.runOnUiThread(
                new CustomerPricingLoader(
                        cartItemBinder.activity, index,
                        cartItemBinder.activity.cartItems.get(index).productId,
                        cartItemBinder.activity.cartItems.get(index).customerPriceId
                )
        );
        ViewTooltip create = ViewTooltip.on(view);
        create.color(cartItemBinder.activity.getResources().getColor(R.color.ColorButton));
        create.position(ViewTooltip.Position.BOTTOM);
        create.duration(500);
        create.text("Customer price applied for product");
        create.show();
    }
}
