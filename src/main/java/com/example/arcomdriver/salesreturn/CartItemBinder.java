/*
 * Wires the controls of one cart row when it is bound, for the create screen and, through the
 * nested UpdateRow, for the edit screen. Each bind builds fresh listeners that hold the row's
 * position, the quantity field and the row amount view, so later taps and edits go back to the
 * item at that position in the owning activity's cartItems. Text watchers are swapped through
 * replaceWatcher, because a recycled row view keeps the watchers added at earlier binds. Click
 * listeners need no such step, since setOnClickListener replaces the previous one.
 */
package com.example.arcomdriver.salesreturn;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;

import com.bmobile.order.R;

public final class CartItemBinder implements RowBinder {

    /**
     * Screen whose cartItems, cartAdapter and calculateTotals the row listeners reach through this
     * binder.
     */
    public final Activity_CreateSalesReturn activity;

    public CartItemBinder(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View holder, int position) {
        EditText cart_qty = holder.findViewById(R.id.cart_product_quantity_text_View);
        EditText otherItemPrice = holder.findViewById(R.id.ItPrice_et);
        AppCompatTextView order_amt = holder.findViewById(R.id.orderAmt_tv);

        // The quantity and price watchers both write into the same amount view, so a change in
        // either field refreshes the row amount.
        replaceWatcher(cart_qty, new CartQuantityWatcher(this, cart_qty, position, order_amt));

        holder.findViewById(R.id.tag_img).setOnClickListener(new PriceAppliedClickListener(this));

        replaceWatcher(otherItemPrice, new CartPriceWatcher(this, otherItemPrice, position, order_amt));

        holder.findViewById(R.id.cart_product_minus_btn).setOnClickListener(new MinusClickListener(this, cart_qty, position, order_amt));

        holder.findViewById(R.id.cart_product_plus_btn).setOnClickListener(new PlusClickListener(this, cart_qty, position, order_amt));

        // Delete and select listeners need only the position, as they act on the list item and the
        // adapter rather than on the row's fields.
        holder.findViewById(R.id.cart_product_delete_btn).setOnClickListener(new DeleteItemClickListener(this, position));

        holder.findViewById(R.id.AddchkSelected).setOnClickListener(new SelectItemCheckListener(this, position));
    }

    @Override
    public final void onLongItemClick() { }

    /** Removes the watcher added to this field at an earlier bind, then adds the new one. */
    private static void replaceWatcher(EditText field, TextWatcher watcher) {
        // The watcher is kept as a tag keyed by the field's own view id, a resource id as
        // setTag(int, Object) requires, giving one watcher slot per field.
        Object old = field.getTag(field.getId());
        // On the first bind the tag is null, the instanceof test fails and nothing is removed.
        if (old instanceof TextWatcher) field.removeTextChangedListener((TextWatcher) old);
        field.addTextChangedListener(watcher);
        // Storing the new watcher is what lets the next bind of this recycled field remove it.
        field.setTag(field.getId(), watcher);
    }

    /** The same row wiring for the cart of the edit screen (Activity_UpdateSalesReturn). */
    public static final class UpdateRow implements RowBinder {

      public final Activity_UpdateSalesReturn activity;

      public UpdateRow(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
      }

      /**
       * Each listener keeps the position from bind time; the TextWatcher from an earlier bind of the
       * same field is removed before the new one is added.
       */
      @Override public void onItemClick(View view, int position) {
        final EditText quantityInput = (EditText) view.findViewById(R.id.cart_product_quantity_text_View);
        final EditText priceInput = (EditText) view.findViewById(R.id.ItPrice_et);
        final AppCompatTextView amountView = (AppCompatTextView) view.findViewById(R.id.orderAmt_tv);

        // Quantity and price use the edit screen's own watchers, while minus, plus and the price
        // tag reuse the shared listeners through their UpdateRow constructors.
        replaceWatcher(quantityInput,
            new QuantityTextWatcher(
                this, quantityInput, position, amountView)
        );

        view.findViewById(R.id.tag_img).setOnClickListener(
            new PriceAppliedClickListener(this)
        );

        replaceWatcher(priceInput,
            new PriceTextWatcher(this, priceInput, position, amountView)
        );

        view.findViewById(R.id.cart_product_minus_btn).setOnClickListener(
            new MinusClickListener(this, quantityInput, position, amountView)
        );

        view.findViewById(R.id.cart_product_plus_btn).setOnClickListener(
            new PlusClickListener(this, quantityInput, position, amountView)
        );

        view.findViewById(R.id.cart_product_delete_btn).setOnClickListener(
            new DeleteClickListener(this, position)
        );

        view.findViewById(R.id.AddchkSelected).setOnClickListener(
            new SelectCheckClickListener(this, position)
        );
      }

      @Override public void onLongItemClick() { }
    }
}
