package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.ItemClickListener;

/**
 * Wires the quantity, price, plus and minus, delete and select controls of a tapped cart row to
 * the cart item at that position.
 */
public final class CartItemBinder implements ItemClickListener {
    public final Activity_CreateOrder outer;

    public CartItemBinder(Activity_CreateOrder activity) {
        this.outer = activity;
    }

    @Override
    @SuppressLint(value = {"ClickableViewAccessibility"})
    public final void onClick(View viewsd, int position) {
        EditText quantityField = (EditText)viewsd.findViewById(R.id.cart_product_quantity_text_View);
        EditText priceField = (EditText)viewsd.findViewById(R.id.ItPrice_et);
        AppCompatTextView amountView = (AppCompatTextView)viewsd.findViewById(R.id.orderAmt_tv);
        // The stock on hand is stored as text; the literal "null" marks a missing value and is
        // treated as zero.
        String onHand = this.outer.cartItems.get(position).onHand;
        if(onHand.equals("null")) {
            onHand = "0.0";
        }
        // Truncates the stock to whole units; for example, "7.9" becomes 7. This value is passed
        // on as the limit for the stock warning.
        int minimum = Double.valueOf(onHand).intValue();
        quantityField.setOnFocusChangeListener(new CartFocusListener());
        // Listeners are added each time the row is tapped, so repeated taps attach more watchers
        // to the same fields.
        quantityField.addTextChangedListener(new CartQuantityWatcher(this, quantityField, position, amountView, minimum, viewsd));
        viewsd.findViewById(R.id.tag_img).setOnClickListener(new CustomerPriceClickListener(this, priceField, position));
        priceField.addTextChangedListener(new CartPriceWatcher(this, priceField, position, amountView));
        viewsd.findViewById(R.id.cart_product_minus_btn).setOnClickListener(new CartQuantityMinusListener(this, quantityField, position, amountView));
        viewsd.findViewById(R.id.cart_product_plus_btn).setOnClickListener(new CartQuantityPlusListener(this, quantityField, position, amountView));
        viewsd.findViewById(R.id.cart_product_delete_btn).setOnClickListener(new CartDeleteListener(this, position));
        viewsd.findViewById(R.id.AddchkSelected).setOnClickListener(new CartSelectListener(this, position));
    }

    @Override
    public final void onLongClick() {
    }
}
