package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

// Wires the listeners of a cart row
public final class CartItemBinder implements RowBinder {

    public final Activity_UpdateOrder activity;

    public CartItemBinder(Activity_UpdateOrder activity) {
        this.activity = activity;
    }

    /**
     * Runs for every bound row; listeners capture index, so a row must be rebound once items
     * shift.
     */
    @Override
    public final void onItemClick(View view, int index) {
        EditText quantityInput = view.findViewById(R.id.cart_product_quantity_text_View);
        EditText priceInput    = view.findViewById(R.id.ItPrice_et);
        AppCompatTextView amountView = view.findViewById(R.id.orderAmt_tv);

        String rawQty = activity.items.get(index).availableQty;
        // The literal string "null" is treated as zero available quantity.
        String qtyStr = rawQty.equals("null") ? "0.0" : rawQty;
        // Fractional quantities are truncated, for example "7.9" becomes 7.
        int availableQty = Double.valueOf(qtyStr).intValue();

        quantityInput.setOnFocusChangeListener(new EmptyFocusChangeListener());

        // The watcher is added without removing any earlier one, so a view that is bound again
        // carries several watchers.
        quantityInput.addTextChangedListener(
                new ProductQuantityWatcher(this, quantityInput, index, amountView, availableQty, view));

        view.findViewById(R.id.tag_img)
                .setOnClickListener(new CustomPriceApplyListener(this, priceInput, index));

        priceInput.addTextChangedListener(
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

    @Override
    public final void onLongItemClick() {}
}
