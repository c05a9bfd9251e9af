package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;

import com.bmobile.order.R;

/**
 * Wires every control of one cart row to listeners that read and write the activity's cart list at
 * the row's position.
 */
public final class CartItemBinder implements RowBinder {

    public final Activity_CreateSalesReturn activity;

    public CartItemBinder(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View holder, int position) {
        EditText cart_qty = holder.findViewById(R.id.cart_product_quantity_text_View);
        EditText otherItemPrice = holder.findViewById(R.id.ItPrice_et);
        AppCompatTextView order_amt = holder.findViewById(R.id.orderAmt_tv);

        // The position is captured when the row is bound, so each listener edits the cart item
        // that was at this position at bind time.
        cart_qty.addTextChangedListener(new CartQuantityWatcher(this, cart_qty, position, order_amt));

        // Only shows a tooltip; it changes no cart data.
        holder.findViewById(R.id.tag_img).setOnClickListener(new PriceAppliedClickListener(this));

        otherItemPrice.addTextChangedListener(new CartPriceWatcher(this, otherItemPrice, position, order_amt));

        holder.findViewById(R.id.cart_product_minus_btn).setOnClickListener(new MinusClickListener(this, cart_qty, position, order_amt));

        holder.findViewById(R.id.cart_product_plus_btn).setOnClickListener(new PlusClickListener(this, cart_qty, position, order_amt));

        holder.findViewById(R.id.cart_product_delete_btn).setOnClickListener(new DeleteItemClickListener(this, position));

        // The selection checkbox is handled as a click, so the listener reads the checked state
        // after the toggle.
        holder.findViewById(R.id.AddchkSelected).setOnClickListener(new SelectItemCheckListener(this, position));
    }

    @Override
    public final void onLongItemClick() { }

    /** The same row wiring for the cart of the edit screen (Activity_UpdateSalesReturn). */
    /**
     * Binds one cart row, attaching quantity, price, tag, plus, minus, delete and select handlers that
     * capture this row's position.
     */
    public static final class UpdateRow implements RowBinder {

      public final Activity_UpdateSalesReturn activity;

      public UpdateRow(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
      }

      /**
       * Each listener keeps the position from bind time; every bind adds another TextWatcher to the
       * same field, since none is removed.
       */
      @Override public void onItemClick(View view, int position) {
        final EditText quantityInput = (EditText) view.findViewById(R.id.cart_product_quantity_text_View);
        final EditText priceInput = (EditText) view.findViewById(R.id.ItPrice_et);
        final AppCompatTextView amountView = (AppCompatTextView) view.findViewById(R.id.orderAmt_tv);

        quantityInput.addTextChangedListener(
            new QuantityTextWatcher(
                this, quantityInput, position, amountView)
        );

        view.findViewById(R.id.tag_img).setOnClickListener(
            new PriceAppliedClickListener(this)
        );

        priceInput.addTextChangedListener(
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
