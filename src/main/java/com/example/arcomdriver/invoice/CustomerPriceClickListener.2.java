package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.emoji2.text.m_2;

import com.bmobile.order.R;

/**
 * Applies the customer price for the row's product and shows a notice.
 */
public final class CustomerPriceClickListener implements View.OnClickListener {

    public final CartItemBinder cartItemBinder;
    public final EditText priceText;
    public final int index;

    public CustomerPriceClickListener(CartItemBinder cartItemBinder, EditText priceText, int index) {
        this.cartItemBinder = cartItemBinder;
        this.priceText = priceText;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The price field stops taking focus, so manual edits end once the customer price is used.
        priceText.setFocusable(false);
        m_2.t(new StringBuilder("getCustomerpriceid---"),
                cartItemBinder.activity.cartItems.get(index).customerPriceId, System.out);
        // The loader gets the product and customer-price ids captured at this click.
        cartItemBinder.activity.runOnUiThread(
                new CustomerPricingLoader(
                        cartItemBinder.activity, index,
                        cartItemBinder.activity.cartItems.get(index).productId,
                        cartItemBinder.activity.cartItems.get(index).customerPriceId
                )
        );
        g5.a_2 create = g5.a_2.b(view);
        create.b.setColor(cartItemBinder.activity.getResources().getColor(R.color.ColorButton));
        create.b.setPosition(g5.a_2.g_2.BOTTOM);
        create.b.setDuration(500);
        create.b.setText("Customer price applied for product");
        create.c();
    }
}
