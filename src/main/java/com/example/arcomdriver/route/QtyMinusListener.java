package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * QtyMinusListener: decrements the product quantity on a product row.
 */
public final class QtyMinusListener implements View.OnClickListener {
    public final ProductRowBinder rowBinder;
    public final AppCompatEditText qtyField;
    public final int position;

    public QtyMinusListener(ProductRowBinder rowBinder, AppCompatEditText qtyField, int position) {
        this.rowBinder = rowBinder;
        this.qtyField = qtyField;
        this.position = position;
    }

    /**
     * An empty field is first treated as "1", so the parse below cannot fail on an empty string.
     */
    @Override
    public final void onClick(View view) {
        if (androidx.appcompat.widget.v0.n(this.qtyField, "")) {
            this.qtyField.setText("1");
        }

        int newQty = Integer.parseInt(this.qtyField.getText().toString()) - 1;
        this.qtyField.setText(String.valueOf(newQty));
        // The decremented text is written to the row's quantity, which the add button later copies
        // into secondaryItems.
        this.rowBinder.owner.activity.spareItems.get(this.position).quantity = this.qtyField.getText().toString();

        this.rowBinder.owner.activity.spareItems.get(this.position).quantity = this.qtyField.getText().toString();

    }
}
