package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

import app.sync.AppUtils;

/**
 * Raises an enabled row's quantity by one and updates its amount; disabled rows are ignored.
 */
public final class PlusClickListener implements View.OnClickListener {
    public final int position;
    public final EditText quantityEdit;
    public final ProductRowAdapterBinder binder;
    public final AppCompatTextView amountText;

    public PlusClickListener(int position, EditText quantityEdit, AppCompatTextView amountText, ProductRowAdapterBinder holder) {
        this.binder = holder;
        this.position = position;
        this.quantityEdit = quantityEdit;
        this.amountText = amountText;
    }

    @Override
    public final void onClick(View view) {
        if (!this.binder.outer.holder.activity.selectedItems.get(this.position).enabled) {
            return;
        }
        // An empty field becomes "0", so one press yields 1.
        if (androidx.appcompat.widget.v0.n(this.quantityEdit, "")) {
            this.quantityEdit.setText("0");
        }
        if (this.quantityEdit.getText().toString().trim().length() == 0 || androidx.appcompat.widget.v0.n(this.quantityEdit, "")) {
            return;
        }
        try {
            this.quantityEdit.setText(String.valueOf(Integer.parseInt(this.quantityEdit.getText().toString()) + 1));
            this.amountText.setText(this.binder.outer.holder.activity.currencySymbol + AppUtils.formatAmount(((double) Integer.parseInt(this.quantityEdit.getText().toString())) * Double.parseDouble(this.binder.outer.holder.activity.selectedItems.get(this.position).category)));
            this.binder.outer.holder.activity.selectedItems.get(this.position).version = this.quantityEdit.getText().toString();
            // Reaching 1 re-enables the row and redraws it; the early return above means the row
            // is already enabled here.
            if (Integer.parseInt(this.quantityEdit.getText().toString()) == 1) {
                this.binder.outer.holder.activity.selectedItems.get(this.position).enabled = true;
                this.binder.outer.holder.activity.searchResultAdapter.refreshItem(this.position);
            }
        } catch (NumberFormatException e) {
            System.out.println("MTQTY:" + this.quantityEdit.getText().toString());
            m_2.t(new StringBuilder("MTQTY:"), this.binder.outer.holder.activity.selectedItems.get(this.position).category, System.out);
            System.out.println(e.getMessage());
        }
    }
}
