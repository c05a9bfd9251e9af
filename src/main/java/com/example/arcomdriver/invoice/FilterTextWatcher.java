/*
 * Filters an ArrayAdapter as the text changes and shows a separate empty-state view when the
 * filter matches nothing. Each edit starts two filter passes: one from onTextChanged without a
 * listener, and one from afterTextChanged whose listener shows or hides the empty view.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

public final class FilterTextWatcher implements TextWatcher {
    public final ArrayAdapter adapter;
    public final AppCompatTextView emptyView;

    public FilterTextWatcher(ArrayAdapter adapter,  AppCompatTextView emptyView) {
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        adapter.getFilter().filter(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The listener receives the number of matching items. A count of zero shows emptyView, and
        // any other count hides it.
        adapter.getFilter().filter(editable, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                if (count == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }
}
