/*
 * Handles quantity edits in afterTextChanged for either a product list row or a generate-invoice
 * cart row, as chosen by the constructor. For a list row it shows the quantity times the items
 * entry's owner price, stores the text in mode, and may raise the activity's maximum-quantity
 * alert. For a cart row it stores the quantity in the cart item, resets empty or non-positive
 * input to 1, and recomputes the invoice totals.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityWatcher implements TextWatcher {

    public final ItemRowBinder rowBinder;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;
    /**
     * Maximum quantity computed by ItemRowBinder from extraB and truncated to an int; 0 for cart
     * rows.
     */
    public final int intValue;
    public final View row;

    /** The cart row of the generate-invoice screen and its line total. */
    public final CartItemBinder cartItemBinder;
    public final EditText quantityText;
    public final int index;
    public final AppCompatTextView totalView;

    public QuantityWatcher(ItemRowBinder rowBinder,
                    EditText qtyField,
                    int position,
                    AppCompatTextView amountView,
                    int maxQuantity,
                    View row) {
        this.rowBinder = rowBinder;
        this.quantityField = qtyField;
        this.position = position;
        this.amountView = amountView;
        this.intValue = maxQuantity;
        this.row = row;
        this.cartItemBinder = null;
        this.quantityText = qtyField;
        this.index = position;
        this.totalView = amountView;
    }

    /**
     * Cart-row constructor: rowBinder and row are null, so only afterCartTextChanged may run.
     */
    public QuantityWatcher(CartItemBinder cartItemBinder, EditText quantityText, int index, AppCompatTextView
            totalView) {
        this.cartItemBinder = cartItemBinder;
        this.quantityText = quantityText;
        this.index = index;
        this.totalView = totalView;
        this.rowBinder = null;
        this.quantityField = quantityText;
        this.position = index;
        this.amountView = totalView;
        this.intValue = 0;
        this.row = null;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (cartItemBinder != null) {
            afterCartTextChanged(editable);
            return;
        }
        // Empty text, or a quantity reading as zero or less, shows "0.0" and stores "0" in mode
        // instead.
        if (editable.toString().length() > 0 && WidgetUtils.readDouble(quantityField) > 0) { // Quantity
            double qty = WidgetUtils.readNumber(quantityField);
            double price = Double.parseDouble(rowBinder.loader.activity.items.get(position).owner);
            double amount = qty * price;
            // Appended as a raw double: 3 at price "2.5" shows the symbol followed by "7.5".
            amountView.setText(Activity_OrdersHistory.currencySymbol + amount);
            rowBinder.loader.activity.items.get(position).mode =
                    quantityField.getText().toString();

            // With quantityLimitMode "none", extraC is set to "false" and the limit check below is
            // skipped.
            if (Activity_OrdersHistory.quantityLimitMode.equals("none")) {
                rowBinder.loader.activity.items.get(position).extraC = "false";
                return;
            }
            // Reaching this check requires extraB to be numeric text, because it is parsed here
            // unchanged.
            if (Double.parseDouble(rowBinder.loader.activity.items.get(position).extraB) < WidgetUtils.readDouble(quantityField) &&
                    String.valueOf(intValue).length() != 0) {
                // The quantity must exceed both values. With extraB "10.5", intValue is 10: a
                // quantity of 10.7 passes both checks, while 10.3 passes neither.
                double max_limit_qty = Double.parseDouble(String.valueOf(intValue));
                if (max_limit_qty < WidgetUtils.readDouble(quantityField)) {
                    // Only extraC "true" lets the alert show. It is set to "false" before the
                    // alert is shown, so later edits raise no second alert unless extraC becomes
                    // "true" again.
                    if (rowBinder.loader.activity.items.get(position).extraC.equals("true")) {
                        rowBinder.loader.activity.items.get(position).extraC = "false";
                        String str_max_limit_qty = String.valueOf(max_limit_qty);
                        // This watcher passes "List"; SelectedQuantityWatcher passes "Search" for
                        // selectedItems rows.
                        rowBinder.loader.activity.showMaxQuantityAlert(position, row, str_max_limit_qty, "List");
                    }
                }
            }
        } else {
            amountView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            rowBinder.loader.activity.items.get(position).mode = "0";
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Generate-invoice cart rows: writes quantity edits into the cart item and refreshes the line
     * and invoice totals.
     */
    public final void afterCartTextChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            if (WidgetUtils.readDouble(quantityText) > 0.0) {
                double quantityVal = WidgetUtils.readNumber(quantityText);
                double lineTotal = quantityVal * Double.parseDouble(cartItemBinder.activity.cartItems.get(index).price);
                // The line total uses the number read from the field and the cart item's stored
                // price. The quantity text is saved only after the total is shown.
                ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, lineTotal, totalView);

                cartItemBinder.activity.cartItems.get(index).quantity = quantityText.getText().toString();
                cartItemBinder.activity.calculateTotals();
            } else {
                ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0, totalView);

                // Empty or non-positive input resets the quantity to "1" in both the cart item and
                // the field. setText fires this watcher again, and that second pass takes the
                // positive branch and shows 1 times the price.
                cartItemBinder.activity.cartItems.get(index).quantity = "1";
                quantityText.setText("1");
                cartItemBinder.activity.cartAdapter.notifyItemChanged(index);
                cartItemBinder.activity.calculateTotals();
            }
        } else {
            ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0, totalView);

            // A cleared field gets the same reset to "1" as a non-positive quantity.
            cartItemBinder.activity.cartItems.get(index).quantity = "1";
            quantityText.setText("1");
            cartItemBinder.activity.cartAdapter.notifyItemChanged(index);
            cartItemBinder.activity.calculateTotals();
        }
    }
}
