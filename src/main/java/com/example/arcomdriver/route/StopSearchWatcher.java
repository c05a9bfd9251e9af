/*
 * Filters a list adapter as the user types and shows the given view only when the filter finds no
 * matches, hiding it otherwise. Each change filters the adapter in onTextChanged without a
 * listener, then again in afterTextChanged with the listener that sets the view's visibility.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

public final class StopSearchWatcher implements TextWatcher {
    public final AppCompatTextView view;

    public final ArrayAdapter adapter;

    @Override
    public final void afterTextChanged(Editable editable) {
        adapter.getFilter().filter(editable, new Filter.FilterListener() {
            @Override
            public final void onFilterComplete(int count) {
                // A query with no matches gives count 0 and shows the view; one or more matches
                // hide it.
                StopSearchWatcher.this.view.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.adapter.getFilter().filter(charSequence);
    }

    public StopSearchWatcher(ArrayAdapter adapter, AppCompatTextView appCompatTextView) {
        this.adapter = adapter;
        this.view = appCompatTextView;
    }
}
