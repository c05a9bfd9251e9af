package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A watcher with no behaviour; attaching it does not change the search field.
 */
public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public EmptyTextWatcher() {
        super();
    }

}
