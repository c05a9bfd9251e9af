/*
 * Keeps an adapter's filter in step with typed text and shows a view only when the filter finds no
 * matches. Each edit filters the adapter twice, in onTextChanged and again in afterTextChanged.
 * Only the second pass reports its result count, which decides whether the view is shown.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

public final class FilterVisibilityWatcher implements TextWatcher {
    public final ArrayAdapter adapter;
    public final AppCompatTextView visibilityTarget;

    public FilterVisibilityWatcher(ArrayAdapter adapter, AppCompatTextView textView) {
        this.adapter = adapter;
        this.visibilityTarget = textView;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        ArrayAdapter adapter = this.adapter;
        adapter.getFilter().filter(text, new Filter.FilterListener() {
            @Override // android.widget.Filter.FilterListener
            public final void onFilterComplete(int size) {
                AppCompatTextView view = FilterVisibilityWatcher.this.visibilityTarget;
                // Zero matches show the target view. One or more matches hide it with GONE, so it
                // takes no layout space.
                view.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        this.adapter.getFilter().filter(text);
    }
}
