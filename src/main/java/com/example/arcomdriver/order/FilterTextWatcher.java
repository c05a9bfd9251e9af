/*
 * Filters an ArrayAdapter as the user types. A separate view is shown when filtering leaves no
 * rows and hidden otherwise.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

public final class FilterTextWatcher implements TextWatcher {
    public final ArrayAdapter adapter;
    public final AppCompatTextView emptyView;

    public FilterTextWatcher(ArrayAdapter arrayAdapter, AppCompatTextView appCompatTextView) {
        this.adapter = arrayAdapter;
        this.emptyView = appCompatTextView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Each change starts a filter pass. afterTextChanged then starts another pass on the same
        // text, and only that pass reports its count.
        this.adapter.getFilter().filter(charSequence);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The listener gets the filtered row count: 0 shows the empty view, and any other count
        // hides it.
        this.adapter.getFilter().filter(editable, new Filter.FilterListener() {
            @Override
            public final void onFilterComplete(int i) {
                if (i == 0) {
                    FilterTextWatcher.this.emptyView.setVisibility(View.VISIBLE);
                } else {
                    FilterTextWatcher.this.emptyView.setVisibility(View.GONE);
                }
            }
        });
    }
}
