package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;

/**
 * Lowers the row quantity by one, never below 1, then updates the row amount, the line's count
 * field and totals.
 */
public final class MinusClickListener implements View.OnClickListener
{
    private final ProductRowBinder binder;
    private final EditText quantityField;
    private final int position;
    private final AppCompatTextView amountView;

    public MinusClickListener(ProductRowBinder binder, EditText quantityField, int position, AppCompatTextView amountView) {
        this.binder=binder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View v) {
        if (quantityField.getText().toString().length() > 0) {
            int quantityValue = Integer.parseInt(quantityField.getText().toString());
            // Stops at 1 only; the minimum order quantity is enforced by disabling the button in
            // QuantityWatcher.
            if (quantityValue != 1) {
                quantityField.setText(String.valueOf(Integer.parseInt(quantityField.getText().toString()) - 1));
                // Amount = new count × the line's price stored in quantity; e.g. 2 × 5.00 = 10.00.
                double itemTotalPrice = Double.parseDouble(quantityField.getText().toString()) * Double.parseDouble(binder.activity.productLines.get(position).quantity);
                amountView.setText(binder.activity.currencySymbol + AppUtils.formatAmount(itemTotalPrice));
                binder.activity.productLines.get(position).unitPrice = quantityField.getText().toString();
                Activity_CreatePO.recalculateTotals(binder.activity);
            }
        }
    }
}
