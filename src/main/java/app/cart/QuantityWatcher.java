package app.cart;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches a quantity field and hides the holder's exceeds-quantity warning once the field holds a
 * positive number.
 */
public final class QuantityWatcher implements TextWatcher {
    public final CartAdapter.ItemHolder holder;
    public final int minQty;

    public QuantityWatcher(CartAdapter.ItemHolder itemHolder, int minQty) {
        this.holder = itemHolder;
        this.minQty = minQty;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text is skipped because Double.parseDouble("") throws NumberFormatException.
        // Partial input such as "." or "-" is ignored until it forms a number.
        if (editable.toString().length() > 0) {
            CartAdapter.ItemHolder itemHolder = this.holder;
            // Only values above zero hide the warning. Zero or negative input leaves its
            // visibility unchanged.
            double parsedValue;
            try {
                parsedValue = Double.parseDouble(itemHolder.quantityEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            if (parsedValue > 0.0d) {
                double minValue = Double.parseDouble(String.valueOf(this.minQty));
                double enteredValue = Double.parseDouble(itemHolder.quantityEdit.getText().toString().trim());
                // The comparison result is not used; the warning layout is always hidden
                int comparison = minValue < enteredValue ? -1 : minValue == enteredValue ? 0 : 1;
                itemHolder.exceedsQtyLayout.setVisibility(View.GONE);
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
