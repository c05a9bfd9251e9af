/*
 * Wires the controls of one cart row to handlers that edit the owning invoice screen's line items
 * and totals. For each bound row, onItemClick finds the quantity, price and amount views and
 * attaches listeners that each capture the row position, so a later tap acts on the line item at
 * that index in route.lineItems.
 */
package com.example.arcomdriver.route;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class CartRowBinder implements RowBinder {

    @Override
    public final void onLongItemClick() {
    }

    /**
     * Runs for each bound row; setOnClickListener keeps one listener per view, so rebinding a
     * recycled row simply replaces the click handlers from its previous position.
     */
    @Override
    public final void onItemClick(View view, int position) {
        EditText editTextQty =  view.findViewById(R.id.cart_product_quantity_text_View);
        AppCompatTextView txtAmtVal = view.findViewById(R.id.orderAmt_tv);
        EditText priceET = view.findViewById(R.id.ItPrice_et);
        view.findViewById(R.id.tag_img).setOnClickListener(new TagClickListener(this));
        // The watcher from an earlier bind is removed first, so a recycled row view carries only
        // the watcher for its current position.
        Object oldPriceWatcher = priceET.getTag(R.id.ItPrice_et);
        if (oldPriceWatcher instanceof TextWatcher) {
            priceET.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        }
        PriceTextWatcher priceWatcher = new PriceTextWatcher(this, priceET, position, txtAmtVal);
        priceET.addTextChangedListener(priceWatcher);
        // Keyed by the field's own id so the next bind of this view can find and detach this
        // watcher.
        priceET.setTag(R.id.ItPrice_et, priceWatcher);
        view.findViewById(R.id.cart_product_minus_btn).setOnClickListener(new QuantityMinusListener(this, editTextQty, position, txtAmtVal));
        view.findViewById(R.id.cart_product_plus_btn).setOnClickListener(new QuantityPlusListener(this, editTextQty, position, txtAmtVal));
        view.findViewById(R.id.cart_product_delete_btn).setOnClickListener(new DeleteItemListener(this, position));
        view.findViewById(R.id.AddchkSelected).setOnClickListener(new SelectCheckListener(this, position));
    }

    /**
     * Screen whose line items and totals the row handlers read and change.
     */
    public final Activity_GenerateInvoiceRoute route;

    public CartRowBinder(Activity_GenerateInvoiceRoute route) {
        this.route = route;
    }
}
