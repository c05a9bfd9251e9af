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
}
