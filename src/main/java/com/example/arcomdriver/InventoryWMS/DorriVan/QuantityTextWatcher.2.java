package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Keeps a row's quantity and amount in step with what the user types.
 */
public final class QuantityTextWatcher implements TextWatcher {


    public final ProductRowBinder binder;
    public final int index;
    public final EditText quantityInput;
    public final View rowView;
    public final AppCompatTextView totalView;

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        String totalAmount = "1";
        // Emptying the field resets it to "1", which re-enters this method with a non-empty value.
        if (s.toString().length() > 0) {
            binder.dialog.handler.context.activity.selectedProducts.get(index).version = quantityInput.getText().toString();
            // Any non-numeric text, such as a lone ".", makes parseDouble throw.
            double quantity = Double.parseDouble(quantityInput.getText().toString());
            // The amount is quantity times price, e.g. 3 × 2.5 gives 7.5, shown as the currency
            // symbol plus "7.5".
            double amount = quantity * Double.parseDouble(binder.dialog.handler.context.activity.selectedProducts.get(index).region);
            if (Double.parseDouble(quantityInput.getText().toString()) == 1.0)
                rowView.findViewById(R.id.MtProduct_minus).setClickable(false);

            if (Double.parseDouble(quantityInput.getText().toString()) > 1.0)
                rowView.findViewById(R.id.MtProduct_minus).setClickable(true);
            System.out.println("TotalAmt:" + amount);
            binder.dialog.handler.context.activity.selectedProducts.get(index).unit = String.valueOf(amount);
            totalAmount = Activity_OrdersHistory.currencySymbol + amount;
            totalView.setText(totalAmount);
        } else {
            // An emptied quantity falls back to 1
            quantityInput.setText(totalAmount);
        }
    }

    public QuantityTextWatcher(ProductRowBinder binder, int index, EditText quantityInput, View rowView, AppCompatTextView totalView) {
        super();
        this.binder=binder;
        this.index=index;
        this.quantityInput=quantityInput;
        this.rowView=rowView;
        this.totalView=totalView;
    }
}
