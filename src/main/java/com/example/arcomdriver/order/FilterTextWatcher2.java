/*
 * Filters an ArrayAdapter as the user types and shows an empty-state view when nothing matches.
 * Each edit filters twice: onTextChanged starts a filter with no listener, and afterTextChanged
 * filters again with a listener that reports the match count.
 */
package com.example.arcomdriver.order;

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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Filter filter = adapter.getFilter();
        Filter.FilterListener listener = new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                // A count of zero shows the empty view; any match hides it without keeping its
                // space.
                if (count == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        };
        filter.filter(s, listener);
    }
}
