/*
 * Quantity watcher with two roles, chosen by constructor. For a filtered picker row, it does the
 * same work as ProductListQuantityWatcher but on filteredProducts, with alerts tagged "Search".
 * For a cart row on the update-order screen, it updates the line amount, the item's quantity and
 * the order totals. Fields of the unused role stay null or zero, and afterTextChanged dispatches
 * on whether binder is set. Both roles store "0" and show a zero amount for empty or non-positive
 * input, and both raise a stock alert at most once per flag: extraC for picker rows, stockAlert
 * for cart rows.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;
import androidx.activity.ScreenUtils;
public final class ProductQuantityWatcher implements TextWatcher {
    /**
     * Picker-role fields; they stay null or zero in the cart role, apart from amountView, which
     * both roles share.
     */
    public final ProductRowBinder outer;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;
    /**
     * Whole-number stock limit from ProductRowBinder, with "null" read as 0.
     */
    public final int minimum;
    public final View row;

    /**
     * Cart-role fields; they stay null or zero in the picker role. availableQty is the
     * whole-number stock limit from CartItemBinder.
     */
    public final CartItemBinder       binder;
    public final EditText             quantityInput;
    public final int                  index;
    public final int                  availableQty;
    public final View                 itemView;

    /**
     * Picker role: binder stays null, so afterTextChanged takes the filtered-list path.
     */
    public ProductQuantityWatcher(ProductRowBinder productRowBinder, EditText quantityField, int position, AppCompatTextView amountView, int minimum, View row) {
        this.outer = productRowBinder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
        this.minimum = minimum;
        this.row = row;
        this.binder = null;
        this.quantityInput = null;
        this.index = 0;
        this.availableQty = 0;
        this.itemView = null;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A set binder means the update-screen cart role.
        if (this.binder != null) {
            afterTextChangedOfCart(editable);
            return;
        }
        StringBuilder stringBuilder;
        int length = editable.toString().length();
        EditText editText = this.quantityField;
        if(length > 0) {
            if(androidx.emoji2.text.WidgetUtils.readDouble(editText) > 0.0) {
                double quantity = androidx.emoji2.text.WidgetUtils.readNumber(editText);
                // The amount is unformatted, e.g. quantity 2 and owner "4.5" show 9.0.
                double amount = quantity * Double.parseDouble(this.outer.outer.outer.filteredProducts.get(this.position).owner);
                stringBuilder = new StringBuilder();
                stringBuilder.append(Activity_OrdersHistory.currencySymbol);
                stringBuilder.append(amount);
                this.amountView.setText(stringBuilder.toString());
                // mode is stored before the stock check, so it is kept even when a warning
                // follows.
                this.outer.outer.outer.filteredProducts.get(this.position).mode = editText.getText().toString();
                if (this.outer.outer.outer.stockCheckMode.equals("none")) {
                    this.outer.outer.outer.filteredProducts.get(this.position).extraC = "false";
                    return;
                }

                // A stock of "null" counts as zero, as in the binder; any other extraB must parse
                // as a number.
                if (Double.parseDouble(this.outer.outer.outer.filteredProducts.get(this.position).extraB.equals("null") ? "0.0" : this.outer.outer.outer.filteredProducts.get(this.position).extraB) < androidx.emoji2.text.WidgetUtils.readDouble(editText)) {
                    if (String.valueOf(this.minimum).length() != 0) {
                        // Example: extraB "6", minimum 6, quantity 8 and extraC "true" give an
                        // alert with "6.0" and extraC "false"; typing 9 next shows nothing.
                        double limit = Double.parseDouble(String.valueOf(this.minimum));
                        if (limit < androidx.emoji2.text.WidgetUtils.readDouble(editText) && this.outer.outer.outer.filteredProducts.get(this.position).extraC.equals("true")) {
                            this.outer.outer.outer.filteredProducts.get(this.position).extraC = "false";
                            this.outer.outer.outer.showStockAlert(this.position, this.row, String.valueOf(limit), "Search");
                        }
                        return;
                    }
                }

                return;
            }
        }

        // Reached for empty text or a quantity not above zero.
        stringBuilder = new StringBuilder();
        stringBuilder.append(Activity_OrdersHistory.currencySymbol);
        stringBuilder.append(0.0);
        this.amountView.setText(stringBuilder.toString());
        this.outer.outer.outer.filteredProducts.get(this.position).mode = "0";
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Cart role on the update screen: the picker fields are nulled or zeroed, and binder is set.
     */
    public ProductQuantityWatcher(CartItemBinder binder, EditText quantityInput, int index,
                           AppCompatTextView amountView, int availableQty, View itemView) {
        this.binder        = binder;
        this.quantityInput = quantityInput;
        this.index         = index;
        this.amountView    = amountView;
        this.availableQty  = availableQty;
        this.itemView      = itemView;
        this.outer = null;
        this.quantityField = null;
        this.position = 0;
        this.minimum = 0;
        this.row = null;
    }

    /**
     * Update-screen cart path: a positive quantity shows quantity times the item's price, stores
     * the quantity and calls updateTotals. With discountType "None", stockAlert is cleared.
     * Otherwise, a quantity above both the item's availableQty and the binder's limit calls
     * applyItemChange with the limit and "Items", once, while stockAlert is "true".
     */
    public final void afterTextChangedOfCart(Editable s) {
        if (s.toString().length() > 0 && WidgetUtils.readDouble(quantityInput) > 0) {
            double quantity = WidgetUtils.readNumber(quantityInput);
            double unitPrice = Double.parseDouble(binder.activity.cartItems.get(index).price);
            double lineAmount = quantity * unitPrice;
            ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, lineAmount, amountView);
            binder.activity.cartItems.get(index).quantity = quantityInput.getText().toString();
            // Totals follow the stored quantity, so this runs after the write above it.
            binder.activity.updateTotals();

            if (Activity_OrdersHistory.discountType.equals("None")) {
                binder.activity.cartItems.get(index).stockAlert = "false";
            } else if (!(Double.parseDouble(binder.activity.cartItems.get(index).availableQty)
                    < WidgetUtils.readDouble(quantityInput))
                    || String.valueOf(availableQty).length() == 0) {
                // within limit — no warning
            } else {
                // Example: availableQty "4", limit 4 and quantity 6 with stockAlert "true" set the
                // flag to "false" and pass "4.0" to applyItemChange; quantity 7 next changes
                // nothing.
                double limit = Double.parseDouble(String.valueOf(availableQty));
                if (limit < WidgetUtils.readDouble(quantityInput)
                        && binder.activity.cartItems.get(index).stockAlert.equals("true")) {
                    // Reset warning flag
                    binder.activity.cartItems.get(index).stockAlert = "false";
                    binder.activity.applyItemChange(index, itemView, String.valueOf(limit), "Items");
                }
            }
        } else {
            // Empty or non-positive input stores "0", so the line stops adding to the totals.
            ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0, amountView);
            binder.activity.cartItems.get(index).quantity = "0";
            binder.activity.updateTotals();
        }
    }
}
