/*
 * Filters the adapter's items as the user types and shows the empty view only when the filtered
 * list has no items. Each edit starts a filter in onTextChanged and another in afterTextChanged,
 * whose listener sets the empty view's visibility from the result count.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

public final class AutoCompleteVisibilityWatcher implements TextWatcher {
    public final android.widget.ArrayAdapter adapter;
    public final AppCompatTextView emptyView;

    public AutoCompleteVisibilityWatcher(ArrayAdapter adapter, AppCompatTextView emptyView) {
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // Starts filtering with no listener, so the empty view's visibility is set only in
        // afterTextChanged.
        adapter.getFilter().filter(charSequence);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        android.widget.Filter.FilterListener filterListener = new android.widget.Filter.FilterListener() {
            @Override
            public final void onFilterComplete(int count) {
                AppCompatTextView v = AutoCompleteVisibilityWatcher.this.emptyView;
                // For example, a count of 0 shows the empty view and a count of 3 hides it.
                v.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            }
        };
        Filter filter = adapter.getFilter();
        // Filtering runs asynchronously, so the visibility changes only after this listener
        // receives the finished count.
        filter.filter(editable, filterListener);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
