/*
 * When the row's price field gains focus, this resets the card to white and clears the item's
 * customerPriceId to "". That matches CartAdapter's rule that an empty id means a white card, so
 * later binds of the same item keep it white. Losing focus does nothing.
 */
package app.cart;

import android.view.View;

import com.bmobile.order.R;

public final class PriceFocusListener implements View.OnFocusChangeListener {
    public final CartAdapter adapter;
    public final CartAdapter.ItemHolder holder;
    public final int position;

    public PriceFocusListener(CartAdapter cartAdapter, CartAdapter.ItemHolder itemHolder, int position) {
        this.adapter = cartAdapter;
        this.holder = itemHolder;
        this.position = position;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.holder.cardView.setCardBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorWhite));
            this.adapter.items.get(this.position).customerPriceId = "";
        }
    }
}
