/*
 * Filters an ArrayAdapter as the user types and shows a separate empty-message view whenever the
 * filter matches nothing.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

public final class FilterTextWatcher2 implements TextWatcher {
    public final ArrayAdapter adapter;
    public final AppCompatTextView emptyView;

    public FilterTextWatcher2(ArrayAdapter adapter, AppCompatTextView emptyView) {
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on every change without a listener; afterTextChanged then filters again with a
        // listener that drives the empty view.
        adapter.getFilter().filter(s);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        adapter.getFilter().filter(editable, new Filter.FilterListener() {
            @Override
            public final void onFilterComplete(int count) {
                // A count of 0 shows the empty view; any match hides it.
                if (count == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }
}
