/*
 * Keeps an order row's minus button and error text in step with its quantity box after each edit,
 * and writes "0" to the line's unitPrice when the box is blank or zero. Later checks can override
 * earlier ones in the same call.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

public final class QuantityWatcher implements TextWatcher {

    private final ProductRowBinder binder;
    private final EditText quantityField;
    private final int minQty;
    private final AppCompatTextView minusButton;
    private final int position;
    private final AppCompatTextView errorText;

    public QuantityWatcher(ProductRowBinder binder, EditText quantityField, int minQty, AppCompatTextView removeButton, int addPosition, AppCompatTextView errorTextView) {
        this.binder = binder;
        this.quantityField = quantityField;
        this.minQty = minQty;
        this.minusButton = removeButton;
        this.position = addPosition;
        this.errorText = errorTextView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Minus is turned off at the minimum, when blank, and at "1" or "0", regardless of the
        // minimum.
        if (quantityField.getText().toString().equals(String.valueOf(minQty)) || quantityField.getText().toString().equals("")) {
            minusButton.setClickable(false);
            minusButton.setEnabled(false);
        }
        if (quantityField.getText().toString().equals("1") || quantityField.getText().toString().equals("0")) {
            minusButton.setClickable(false);
            minusButton.setEnabled(false);
        }
        // A blank or zero quantity stores "0" in unitPrice, which validateAndSubmit then rejects,
        // and shows the error text.
        if (quantityField.getText().toString().equals("0") || quantityField.getText().toString().equals("") || quantityField.getText().toString().length() == 0) {
            binder.activity.productLines.get(position).unitPrice = "0";
            errorText.setVisibility(View.VISIBLE);
            minusButton.setClickable(false);
            minusButton.setEnabled(false);
        }
        // Non-empty text must parse as an int here. It is compared with the line's current minQty:
        // below shows the error, equal hides it and keeps minus off, and above hides it and turns
        // minus on.
        if (!(quantityField.getText().toString().length() == 0)) {
            int quantityValue = Integer.parseInt(quantityField.getText().toString());
            int minQuantity = Integer.parseInt(binder.activity.productLines.get(position).minQty);
            // With a minimum of 3: "2" shows the error, "3" hides it with minus off, and "5" hides
            // it with minus on. With a minimum of 0, "0" first shows the error and then hides it
            // again in the equal branch.
            if (quantityValue < minQuantity) {
                errorText.setVisibility(View.VISIBLE);
                minusButton.setClickable(false);
                minusButton.setEnabled(false);
            }
            if (quantityValue == minQuantity) {
                errorText.setVisibility(View.GONE);
                minusButton.setClickable(false);
                minusButton.setEnabled(false);
            }
            if (quantityValue > minQuantity) {
                errorText.setVisibility(View.GONE);
                minusButton.setClickable(true);
                minusButton.setEnabled(true);
            }
        }

    }
}
