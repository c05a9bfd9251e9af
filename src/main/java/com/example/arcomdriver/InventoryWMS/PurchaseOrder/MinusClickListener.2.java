package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.EditText;

import androidx.activity.z_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

import app.sync.AppUtils;

/**
 * Lowers an enabled row's quantity by one, updates its amount, and disables the row when it
 * reaches 0.
 */
public final class MinusClickListener implements View.OnClickListener {
    public final int position;
    public final EditText quantityEdit;
    public final ProductRowAdapterBinder binder;
    public final AppCompatTextView amountText;

    public MinusClickListener(int position, EditText quantityEdit, AppCompatTextView amountText, ProductRowAdapterBinder holder) {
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
        // An empty field becomes "1", so one press on an empty field yields 0.
        if (androidx.appcompat.widget.v0.n(this.quantityEdit, "")) {
            this.quantityEdit.setText("1");
        }
        // Stops at 0, so the quantity never goes negative through this button.
        if (this.quantityEdit.getText().toString().trim().length() == 0 || z_2.g(this.quantityEdit) == 0) {
            return;
        }
        try {
            this.quantityEdit.setText(String.valueOf(Integer.parseInt(this.quantityEdit.getText().toString()) - 1));
            // A price of "null" or other non-numeric text throws NumberFormatException, which is
            // logged and the rest is skipped.
            this.amountText.setText(this.binder.outer.holder.activity.currencySymbol + AppUtils.formatAmount(((double) Integer.parseInt(this.quantityEdit.getText().toString())) * Double.parseDouble(this.binder.outer.holder.activity.selectedItems.get(this.position).category)));
            this.binder.outer.holder.activity.selectedItems.get(this.position).version = this.quantityEdit.getText().toString();
            if (Integer.parseInt(this.quantityEdit.getText().toString()) == 0) {
                this.binder.outer.holder.activity.selectedItems.get(this.position).enabled = false;
                this.binder.outer.holder.activity.searchResultAdapter.refreshItem(this.position);
            }
        } catch (NumberFormatException e) {
            System.out.println("MTQTY:" + this.quantityEdit.getText().toString());
            m_2.t(new StringBuilder("MTQTY:"), this.binder.outer.holder.activity.selectedItems.get(this.position).category, System.out);
            System.out.println(e.getMessage());
        }
    }
}
