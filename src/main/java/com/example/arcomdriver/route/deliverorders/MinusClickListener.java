package com.example.arcomdriver.route.deliverorders;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ViewHelper;

/**
 * Decreases the row quantity by one and writes the result back to the pending row at position.
 */
public final class MinusClickListener implements View.OnClickListener {
    public final ProductRowBinder binder;
    public final AppCompatEditText quantityText;
    public final int position;

    @Override
    public final void onClick(View v) {

        // An empty field is treated as 1 first, so it parses instead of failing.
        if (ViewHelper.hasText(quantityText, "")) {
            quantityText.setText("1");
        }
        // The quantity does not go below 1, matching the binder, which disables minus when the field
        // reads "1" at bind time.
        int current = Integer.parseInt(quantityText.getText().toString());
        if (current > 1) {
            quantityText.setText(String.valueOf(current - 1));
        }
        binder.outer.holder.activity.unusedList.get(position).quantity = quantityText.getText().toString();
        binder.outer.holder.activity.unusedList.get(position).quantity = quantityText.getText().toString();

    }

    public MinusClickListener(ProductRowBinder binder, AppCompatEditText quantityText, int position) {
        this.binder = binder;
        this.quantityText = quantityText;
        this.position = position;
    }
}
