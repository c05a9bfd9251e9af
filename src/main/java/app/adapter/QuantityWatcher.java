/*
 * Watches a cart row's quantity field and, after each edit, shows or hides the row's
 * exceeds-quantity warning. Only afterTextChanged does any work; the other two callbacks are
 * empty.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityWatcher implements TextWatcher
{
    public final CartItemAdapter.OrderItemViewHolder holder;
    public final int position;

    public QuantityWatcher(CartItemAdapter.OrderItemViewHolder holder1,int position)
    {
        this.holder = holder1;
        this.position=position;
    }

    public void beforeTextChanged(CharSequence s,int start,int count,int after){}

    public void onTextChanged(CharSequence s,int start,int before,int count){}

    public void afterTextChanged(Editable editable)
    {
        // Empty text is skipped because parseDouble("") would throw; text such as "." is
        // ignored until it parses.
        if (editable.toString().length() > 0)
        {
            double entered;
            try {
                entered = Double.parseDouble(holder.quantityEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            // A zero or negative entry leaves the warning as it was.
            if (entered>0)
            {

                // Showing the warning also requires Activity_OrdersHistory.quantityCheck to equal
                // the exact string "true". With any other value, the warning is hidden.
                if (((Double.parseDouble(String.valueOf(position)) < Double.parseDouble
                        (holder.quantityEdit.getText().toString().trim())))&&(Activity_OrdersHistory.quantityCheck.equals("true")))
                {
                    holder.exceedsQtyLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.exceedsQtyLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
