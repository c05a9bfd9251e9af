package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.emoji2.text.m_2;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// On focus, checks the entered quantity against the row's limits and updates the row when it exceeds them.
public final class QuantityFocusListener implements View.OnFocusChangeListener {
    public final int position, maxQuantity;
    public final EditText quantityInput;
    public final View rowView;
    public final ItemRowBinder binder;

    public QuantityFocusListener(ItemRowBinder binder, EditText quantityInput, int position, int maxQuantity, View rowView) {
        this.binder = binder;
        this.quantityInput = quantityInput;
        this.position = position;
        this.maxQuantity = maxQuantity;
        this.rowView = rowView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The check runs only when the field gains focus and already has text. Empty or
        // non-positive quantities are ignored.
        if (hasFocus) {
            if (quantityInput.getText().toString().length() > 0) {
                if (m_2.l(quantityInput) > 0) {
                    // With quantityLimitMode "none", extraC is cleared and no limit is checked.
                    if (Activity_OrdersHistory.quantityLimitMode.equals("none")) {
                        binder.loader.invoice.filteredItems.get(position).extraC = "false";
                    } else if (Double.parseDouble(binder.loader.invoice.filteredItems.get(position).extraB) < m_2.l(quantityInput)) {
                        // String.valueOf of an int is never empty, so this always passes. maxValue
                        // is maxQuantity converted to a double.
                        if (String.valueOf(maxQuantity).length() != 0) {
                            double maxValue = Double.parseDouble(String.valueOf(maxQuantity));
                            if (maxValue < m_2.l(quantityInput)) {
                                // extraC is set to "false" before the update, so the update runs
                                // only once. For example, max 10 and entered 12 calls
                                // updateQuantityFromSearch with "10.0".
                                if (binder.loader.invoice.filteredItems.get(position).extraC.equals("true")) {
                                    binder.loader.invoice.filteredItems.get(position).extraC = "false";
                                    binder.loader.invoice.updateQuantityFromSearch(position, rowView, String.valueOf(maxValue), "Search");
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
