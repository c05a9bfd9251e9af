/*
 * Reacts when a view in a cart row gains focus: it resets that row's card to white and clears the
 * edited quantity stored on the item at the row's position.
 */
package app.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.bmobile.order.R;

public final class FocusClearListener implements View.OnFocusChangeListener
{
    public final CartItemAdapter adapter;
    public final CartItemAdapter.OrderItemViewHolder holder;
    public final int position;

    public FocusClearListener(CartItemAdapter adapter, CartItemAdapter.OrderItemViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onFocusChange(View v, boolean hasFocus)
    {
        // Losing focus does nothing, so the cleared value stays empty until something else sets
        // it.
        if (hasFocus)
        {
            CardView cardView = holder.cardView;
            cardView.setCardBackgroundColor(this.adapter.context.getResources().
                    getColor(R.color.colorWhite));
            this.adapter.items.get(this.position).editedQty = "";
        }
    }
}
