/*
 * Attached to a row's quantity field together with the stock figure known when it was made, it
 * checks the field after every edit and shows or hides the row's over-quantity layout. Only
 * afterTextChanged does anything; the other TextWatcher callbacks are empty.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Shows the over-quantity warning when the typed quantity exceeds the stock, but only if the
 * quantity limit check is on.
 */
public final class ProductRowQuantityWatcher implements TextWatcher {
    /**
     * Fixed when the watcher is made, so a later change in stock needs a new watcher to be seen.
     */
    public final int availableQuantity;
     public final ProductRowAdapter.ViewHolder holder;

   public ProductRowQuantityWatcher(ProductRowAdapter.ViewHolder holder, int availableQuantity) {
        this.holder = holder;
        this.availableQuantity = availableQuantity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field leaves the warning in whatever state it was in.
        if (editable.toString().length() > 0) {
            // Text that does not parse as a number, such as ".", leaves the warning as it was,
            // as do zero or negative values.
            double quantity;
            try {
                quantity = Double.parseDouble(this.holder.quantityEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            if (quantity > 0.0d) {
                // The comparison is strict. With 5 available, typing 5 hides the warning and 6
                // shows it. When quantityLimitCheck is not "true", every positive quantity hides
                // it.
                if (Double.parseDouble(String.valueOf(this.availableQuantity)) < Double.parseDouble(this.holder.quantityEdit.getText().toString().trim()) && Activity_OrdersHistory.quantityLimitCheck.equals("true")) {
                    this.holder.exceedsQtyLayout.setVisibility(View.VISIBLE);
                } else {
                    this.holder.exceedsQtyLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
