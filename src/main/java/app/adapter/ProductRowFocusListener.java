/*
 * Built for one row with its adapter, holder and position, and attached to a view so that gaining
 * focus acts on that row, while losing focus does nothing.
 */
package app.adapter;

import android.view.View;

import com.bmobile.order.R;

/**
 * On focus, resets the product row's card to white and clears the item's editedQty so the
 * quantity starts unedited.
 */
public final class ProductRowFocusListener implements View.OnFocusChangeListener {
    public final ProductRowAdapter adapter;
    public final ProductRowAdapter.ViewHolder holder;
    public final int position;

    public ProductRowFocusListener(ProductRowAdapter adapter, ProductRowAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            holder.cardView.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.colorWhite));
            // The position is fixed at construction, so a listener left on a holder that was
            // rebound to another row would clear the wrong item.
            adapter.products.get(position).editedQty = "";
        }
    }
}
