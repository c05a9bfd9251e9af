/*
 * Binds a tapped cart row to its item on either the create-order or the update-order screen; which
 * constructor built the binder decides which screen it serves. On a tap it finds the row's
 * quantity, price and amount views. It then attaches watchers and click handlers that each capture
 * the row position, so later edits write back to that index of the screen's cart list and trigger
 * a totals update. Stock on hand (onHand on create, availableQty on update) is turned into a
 * whole-number limit and handed to the quantity watcher for stock warnings.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatTextView;
import com.bmobile.order.R;
import recycler.RowBinder;
public final class CartItemBinder implements RowBinder {
    /**
     * Create-order screen whose cart list the handlers edit; null when the binder serves the
     * update screen.
     */
    public final Activity_CreateOrder outer;

    /**
     * Update-order screen; when it is non-null, onItemClick takes the update path.
     */
    public final Activity_UpdateOrder activity;

    public CartItemBinder(Activity_CreateOrder activity) {
        this.outer = activity;
        this.activity = null;
    }

    @Override
    @SuppressLint(value = {"ClickableViewAccessibility"})
    public final void onItemClick(View viewsd, int position) {
        // The update screen reads its stock from availableQty and uses its own handler classes, so
        // its binding is kept separate.
        if (this.activity != null) {
            onItemClickOfUpdate(viewsd, position);
            return;
        }
        EditText quantityField = (EditText)viewsd.findViewById(R.id.cart_product_quantity_text_View);
        EditText priceField = (EditText)viewsd.findViewById(R.id.ItPrice_et);
        AppCompatTextView amountView = (AppCompatTextView)viewsd.findViewById(R.id.orderAmt_tv);
        // The stored stock can be the literal text "null"; it is read as 0.0 so that
        // Double.valueOf does not throw.
        String onHand = this.outer.cartItems.get(position).onHand;
        if(onHand.equals("null")) {
            onHand = "0.0";
        }
        // The stock is truncated to an int used as the warning limit, e.g. "12.7" gives 12 and
        // "null" gives 0.
        int minimum = Double.valueOf(onHand).intValue();
        quantityField.setOnFocusChangeListener(new CartFocusListener());
        // Each tap replaces the watcher added by the previous tap, so a field keeps one watcher.
        app.sync.AppUtils.replaceWatcher(quantityField, R.id.cart_product_quantity_text_View, new CartQuantityWatcher(this, quantityField, position, amountView, minimum, viewsd));
        // Tapping the price tag opens the customer pricing rule dialog for this row's item.
        viewsd.findViewById(R.id.tag_img).setOnClickListener(new CustomerPriceClickListener(this, priceField, position));
        app.sync.AppUtils.replaceWatcher(priceField, R.id.ItPrice_et, new CartPriceWatcher(this, priceField, position, amountView));
        viewsd.findViewById(R.id.cart_product_minus_btn).setOnClickListener(new CartQuantityMinusListener(this, quantityField, position, amountView));
        viewsd.findViewById(R.id.cart_product_plus_btn).setOnClickListener(new CartQuantityPlusListener(this, quantityField, position, amountView));
        // Delete and select handlers capture the same position, so they act on whichever item sits
        // at that index when tapped.
        viewsd.findViewById(R.id.cart_product_delete_btn).setOnClickListener(new CartDeleteListener(this, position));
        viewsd.findViewById(R.id.AddchkSelected).setOnClickListener(new CartSelectListener(this, position));
    }

    @Override
    public final void onLongItemClick() {
    }

    public CartItemBinder(Activity_UpdateOrder activity) {
        this.activity = activity;
        this.outer = null;
    }

    /**
     * Update-screen version of the same wiring. Every listener captures the index into the update
     * activity's cart list, and the stock limit comes from availableQty, with "null" read as 0.0,
     * e.g. "3.0" gives 3.
     */
    public final void onItemClickOfUpdate(View view, int index) {
        EditText quantityInput = view.findViewById(R.id.cart_product_quantity_text_View);
        EditText priceInput    = view.findViewById(R.id.ItPrice_et);
        AppCompatTextView amountView = view.findViewById(R.id.orderAmt_tv);

        String rawQty = activity.cartItems.get(index).availableQty;
        String qtyStr = rawQty.equals("null") ? "0.0" : rawQty;
        int availableQty = Double.valueOf(qtyStr).intValue();

        quantityInput.setOnFocusChangeListener(new EmptyFocusChangeListener());

        // The watcher replaces any earlier one, so a view that is bound again carries one watcher.
        app.sync.AppUtils.replaceWatcher(quantityInput, R.id.cart_product_quantity_text_View,
                new ProductQuantityWatcher(this, quantityInput, index, amountView, availableQty, view));

        view.findViewById(R.id.tag_img)
                .setOnClickListener(new CustomPriceApplyListener(this, priceInput, index));

        app.sync.AppUtils.replaceWatcher(priceInput, R.id.ItPrice_et,
                new ItemPriceWatcher(this, priceInput, index, amountView));

        view.findViewById(R.id.cart_product_minus_btn)
                .setOnClickListener(new QuantityMinusListener(this, quantityInput, index, amountView));

        view.findViewById(R.id.cart_product_plus_btn)
                .setOnClickListener(new QuantityPlusListener(this, quantityInput, index, amountView));

        view.findViewById(R.id.cart_product_delete_btn)
                .setOnClickListener(new DeleteItemListener(this, index));

        view.findViewById(R.id.AddchkSelected)
                .setOnClickListener(new SelectItemCheckListener(this, index));
    }
}
