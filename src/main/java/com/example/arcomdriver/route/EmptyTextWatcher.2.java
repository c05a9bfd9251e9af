package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * EmptyTextWatcher: text watcher on the picker's search field; it does nothing.
 */
public final class EmptyTextWatcher implements TextWatcher {
    /**
     * Placeholder watcher on the search text field; filtering is done by the SearchView listener.
     */
    public EmptyTextWatcher() {}

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
