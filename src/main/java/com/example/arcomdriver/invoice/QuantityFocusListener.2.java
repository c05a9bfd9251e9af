package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.emoji2.text.m_2;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * On focus, checks the typed quantity against the item's stock and may show the available-quantity
 * dialog.
 */
public final class QuantityFocusListener implements View.OnFocusChangeListener {

    public final CartItemBinder cartItemBinder;
    public final EditText quantityText;
    public final int index;
    public final int availableQty;
    public final String priceFlag;
    public final View rowView;

    public QuantityFocusListener(CartItemBinder cartItemBinder, EditText quantityText, int index,
                          int availableQty, String priceFlag, View rowView) {
        this.cartItemBinder = cartItemBinder;
        this.quantityText = quantityText;
        this.index = index;
        this.availableQty = availableQty;
        this.priceFlag = priceFlag;
        this.rowView = rowView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            String quantityStr = quantityText.getText().toString();
            // Only a non-empty, positive quantity is checked.
            if (quantityStr.length() > 0 && m_2.l(quantityText) > 0.0) {
                // With stock validation set to "None" the flag is cleared and no stock check runs.
                if (Activity_OrdersHistory.stockValidation.equals("None")) {
                    cartItemBinder.activity.cartItems.get(index).priceFlag = "false";
                } else {
                    // A stored quantity of "null" makes this parse throw.
                    double itemQty = Double.parseDouble(cartItemBinder.activity.cartItems.get(index).availableQuantity);
                    if (itemQty < m_2.l(quantityText)) {
                        // String.valueOf of an int is never empty, so this test always passes.
                        if (String.valueOf(availableQty).length() != 0) {
                            double availableQtyDouble = Double.parseDouble(String.valueOf(availableQty));
                            if (availableQtyDouble < m_2.l(quantityText)) {
                                // The flag is cleared before the dialog is shown, so one
                                // over-stock entry raises the dialog only once.
                                if (priceFlag.equals("true")) {
                                    cartItemBinder.activity.cartItems.get(index).priceFlag = "false";
                                    cartItemBinder.activity.runOnUiThread(
                                            new ShowAvailableQuantityDialog(
                                                    cartItemBinder.activity,
                                                    rowView, index,
                                                    String.valueOf(availableQtyDouble)
                                            )
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
