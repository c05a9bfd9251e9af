package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * QtyTextWatcher: text watcher on the quantity field; stores the typed quantity and resets an empty field to 1.
 */
public final class QtyTextWatcher implements TextWatcher {
    public final ProductRowBinder rowBinder;
    public final AppCompatEditText qtyField;
    public final int position;

    public QtyTextWatcher(ProductRowBinder rowBinder, AppCompatEditText qtyField, int position) {
        this.rowBinder = rowBinder;
        this.qtyField = qtyField;
        this.position = position;
    }

    /**
     * An emptied field is set back to "1", which fires this watcher again and stores "1". Any
     * non-empty text is stored as typed, without checking the available quantity.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.toString().equals("")) {
            this.qtyField.setText("1");
        } else {
            if (editable.toString().length() > 0) {
                this.rowBinder.owner.activity.spareItems.get(this.position).quantity = this.qtyField.getText().toString();
            }

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
