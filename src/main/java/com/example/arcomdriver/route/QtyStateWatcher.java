/*
 * On every change to a row's quantity field, disables the minus button when ViewHelper.hasText
 * matches "1" and the plus button when the text equals maxQty; neither button is re-enabled here.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.bmobile.order.R;


/**
 * Disables the "(-)" button when the quantity reads 1 and the "(+)" button
 * when it reaches the row's maximum quantity, as the text changes.
 */
public final class QtyStateWatcher implements android.text.TextWatcher {
    public final EditText qtyText;
    public final View view;
    /**
     * Upper limit matched as decimal text: with maxQty 12 the text "12" disables plus, while "11"
     * leaves it alone.
     */
    public final int maxQty;

    public QtyStateWatcher(EditText q, View v, int maxQty) {
        this.qtyText = q; this.view = v; this.maxQty = maxQty;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for typed input too, not only for button clicks.
        if (androidx.appcompat.widget.ViewHelper.hasText(qtyText, "1")) {
            androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_minus, false, R.id.MtProduct_minus, false);
        }

        if (qtyText.getText().toString().equals(String.valueOf(maxQty))) {
            androidx.emoji2.text.WidgetUtils.setButtonState(view, R.id.MtProduct_plus, false, R.id.MtProduct_plus, false);
        }
    }
    public void afterTextChanged(Editable s) {}
}
