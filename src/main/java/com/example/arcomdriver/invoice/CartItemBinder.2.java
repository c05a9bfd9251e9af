package com.example.arcomdriver.invoice;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Wires each cart row's quantity, price and buttons to the cart item at its position.
 */
public final class CartItemBinder implements RowBinder {

    public final Activity_GenerateInvoice activity;

    public CartItemBinder(Activity_GenerateInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void onLongItemClick() {
    }

    @Override
    public final void onItemClick(View view, int position) {
        final EditText quantityEditText = view.findViewById(R.id.cart_product_quantity_text_View);
        EditText priceEditText = view.findViewById(R.id.ItPrice_et);
        AppCompatTextView total = view.findViewById(R.id.orderAmt_tv);

        // position must be a valid index into cartItems when the row is bound.
        String qtyStr = activity.cartItems.get(position).availableQuantity;
        String priceFlag = activity.cartItems.get(position).priceFlag;

        int availableQty;
        // The quantity can arrive as the literal text "null", which is treated as zero.
        if (qtyStr.equals("null")) {
            availableQty = Double.valueOf("0.0").intValue();
        } else {
            // A fractional quantity is truncated, so "3.7" becomes 3.
            availableQty = Double.valueOf(qtyStr).intValue();
        }

        quantityEditText.setOnFocusChangeListener(new QuantityFocusListener(this, quantityEditText, position, availableQty, priceFlag, view));

        TextWatcher quantityWatcher = new QuantityWatcher(this, quantityEditText, position, total);
        // Text watchers are added, not replaced, so a row bound again collects one more watcher
        // each time.
        quantityEditText.addTextChangedListener(quantityWatcher);

        View tooltip = view.findViewById(R.id.tag_img);
        tooltip.setOnClickListener(new CustomerPriceClickListener(this, priceEditText, position));

        TextWatcher priceWatcher = new PriceWatcher(this, priceEditText, position, total);
        priceEditText.addTextChangedListener(priceWatcher);

        View minusButton = view.findViewById(R.id.cart_product_minus_btn);
        minusButton.setOnClickListener(new QuantityDecrementListener(this, quantityEditText, position, total));

        View plusButton = view.findViewById(R.id.cart_product_plus_btn);
        plusButton.setOnClickListener(new QuantityIncrementListener(this, quantityEditText, position, total));

        View deleteButton = view.findViewById(R.id.cart_product_delete_btn);
        // The position is captured now, so deleting an item earlier in the list can leave later
        // rows pointing at the wrong index until they are bound again.
        deleteButton.setOnClickListener(new CartItemDeleteListener(this, position));

        View checkBox = view.findViewById(R.id.AddchkSelected);
        checkBox.setOnClickListener(new CartItemCheckListener(this, position));
    }
}
