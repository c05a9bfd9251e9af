/*
 * Copies a quantity typed into a warehouse row's on-hand field into that row's stock item and its
 * available label, then asks the create-product screen to refresh its stock. One watcher is
 * created per row bind and is tied to that row's position, holder and adapter.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;


import com.example.arcomdriver.products.Activity_CreateProduct;

public final class QuantityTextWatcher implements TextWatcher {
    public final WarehouseAdapter adapter;
    public final int position;
    public final WarehouseAdapter.WarehouseViewHolder holder;

    public QuantityTextWatcher(int position, WarehouseAdapter.WarehouseViewHolder holder, WarehouseAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // When either hasText check (space or period) passes, the field is cleared and nothing is
        // stored.
        if (androidx.appcompat.widget.ViewHelper.hasText(holder.onHandField, " ") || androidx.appcompat.widget.ViewHelper.hasText(holder.onHandField, ".")) {
            holder.onHandField.setText("");
        } else if (!TextUtils.isEmpty(s) && s.toString().length() > 0) {
            // The same trimmed text goes to onHand, stock and available, so all three match after
            // an edit; typing "12" stores "12" in each.
            adapter.items.get(position).onHand = holder.onHandField.getText().toString().trim();
            adapter.items.get(position).stock = holder.onHandField.getText().toString().trim();
            adapter.items.get(position).available = holder.onHandField.getText().toString().trim();
            holder.availableText.setText(holder.onHandField.getText().toString().trim());
            // Uses the create-product screen's static instance.
            Activity_CreateProduct.instance.refreshStock();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
