/*
 * Handles a product row's minus button: steps the quantity field by minus one through
 * MessageUtils, recomputes that line's amount from its price, stores it on the shared
 * selected-product entry and shows it with the currency symbol.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import util.MessageUtils;

public final class QuantityMinusListener implements View.OnClickListener {


    public final ProductRowBinder binder;
    public final int index;
    public final EditText quantityInput;
    public final AppCompatTextView totalView;

    public final void onClick(View it) {
        // version is read from the field's text before stepQuantity runs, so it keeps the text as
        // it was before this click.
        binder.dialog.handler.context.activity.selectedProducts.get(index).version = quantityInput.getText().toString();
        double quantity = MessageUtils.stepQuantity(quantityInput, -1);
        // For example, a quantity of 3 and a region of "2.5" give 7.5, stored in unit as "7.5"; a
        // region that is not numeric throws NumberFormatException.
        double amount = quantity * Double.parseDouble(binder.dialog.handler.context.activity.selectedProducts.get(index).region);
        System.out.println("TotalAmt:" + amount);
        binder.dialog.handler.context.activity.selectedProducts.get(index).unit = String.valueOf(amount);
        String totalAmount = Activity_OrdersHistory.currencySymbol + amount;
        totalView.setText(totalAmount);
    }

    public QuantityMinusListener(ProductRowBinder binder, int index, EditText quantityInput, AppCompatTextView totalView) {
        super();
        this.binder=binder;
        this.index=index;
        this.quantityInput=quantityInput;
        this.totalView=totalView;
    }
}
