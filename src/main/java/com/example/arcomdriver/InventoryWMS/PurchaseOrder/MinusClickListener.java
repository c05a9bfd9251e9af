/*
 * Lowers a quantity by one, in two modes chosen by the constructor used. For an order row it
 * updates the row amount and the line in productLines, then recomputes the order totals. For a row
 * of the product selection dialog it updates the selectedItems entry and disables the item when
 * its count reaches 0.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import app.sync.AppUtils;

public final class MinusClickListener implements View.OnClickListener
{
    private final ProductRowBinder binder;
    private final EditText quantityField;
    private final int position;
    private final AppCompatTextView amountView;
    /** Set by the second constructor, for rows of the product selection dialog. */
    private final ProductRowAdapterBinder adapterBinder;

    /**
     * Order-row mode: adapterBinder is null and binder supplies the activity.
     */
    public MinusClickListener(ProductRowBinder binder, EditText quantityField, int position, AppCompatTextView amountView) {
        this.binder=binder;
        this.adapterBinder = null;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
    }

    /**
     * Selection-dialog mode: binder is null, and onClick goes to onSelectionClick.
     */
    public MinusClickListener(int position, EditText quantityEdit, AppCompatTextView amountText, ProductRowAdapterBinder holder) {
        this.binder = null;
        this.adapterBinder = holder;
        this.position = position;
        this.quantityField = quantityEdit;
        this.amountView = amountText;
    }

    @Override
    public void onClick(View v) {
        if (adapterBinder != null) {
            onSelectionClick();
            return;
        }
        if (quantityField.getText().toString().length() > 0) {
            int quantityValue = Integer.parseInt(quantityField.getText().toString());
            // A box reading 1 is left alone; any other integer is lowered by one. For example,
            // with the box at "3" and the line's quantity field (the price) at "4.5", the box
            // becomes "2" and the amount shows 9.00.
            if (quantityValue != 1) {
                quantityField.setText(String.valueOf(Integer.parseInt(quantityField.getText().toString()) - 1));
                double itemTotalPrice = Double.parseDouble(quantityField.getText().toString()) * Double.parseDouble(binder.activity.productLines.get(position).quantity);
                amountView.setText(binder.activity.currencySymbol + AppUtils.formatAmount(itemTotalPrice));
                // The new quantity text is stored in unitPrice, the field recalculateTotals
                // multiplies by the price.
                binder.activity.productLines.get(position).unitPrice = quantityField.getText().toString();
                Activity_CreatePO.recalculateTotals(binder.activity);
            }
        }
    }

    /**
     * Only enabled items react. The count is stored in version, and the amount uses category as
     * the unit price.
     */
    private void onSelectionClick() {
        if (!this.adapterBinder.outer.holder.activity.selectedItems.get(this.position).enabled) {
            return;
        }
        if (androidx.appcompat.widget.ViewHelper.hasText(this.quantityField, "")) {
            this.quantityField.setText("1");
        }
        // A blank box, or one that ScreenUtils.textAsInt reads as 0, is not lowered.
        if (this.quantityField.getText().toString().trim().length() == 0 || ScreenUtils.textAsInt(this.quantityField) == 0) {
            return;
        }
        try {
            this.quantityField.setText(String.valueOf(Integer.parseInt(this.quantityField.getText().toString()) - 1));
            this.amountView.setText(this.adapterBinder.outer.holder.activity.currencySymbol + AppUtils.formatAmount(((double) Integer.parseInt(this.quantityField.getText().toString())) * Double.parseDouble(this.adapterBinder.outer.holder.activity.selectedItems.get(this.position).category)));
            this.adapterBinder.outer.holder.activity.selectedItems.get(this.position).version = this.quantityField.getText().toString();
            // Reaching 0 marks the item disabled and redraws its row through searchResultAdapter.
            if (Integer.parseInt(this.quantityField.getText().toString()) == 0) {
                this.adapterBinder.outer.holder.activity.selectedItems.get(this.position).enabled = false;
                this.adapterBinder.outer.holder.activity.searchResultAdapter.notifyItemChanged(this.position);
            }
        } catch (NumberFormatException e) {
            System.out.println("MTQTY:" + this.quantityField.getText().toString());
            WidgetUtils.printAppended(new StringBuilder("MTQTY:"), this.adapterBinder.outer.holder.activity.selectedItems.get(this.position).category, System.out);
            System.out.println(e.getMessage());
        }
    }
}
