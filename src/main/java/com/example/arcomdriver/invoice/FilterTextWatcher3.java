/*
 * Filters an ArrayAdapter as the user types and shows targetView only when the filter leaves no
 * matches. Each edit starts filtering twice. onTextChanged starts it without a listener.
 * afterTextChanged starts it again with a listener that receives the match count and sets the view
 * to VISIBLE or GONE.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

public final class FilterTextWatcher3 implements TextWatcher {

    /**
     * The adapter whose Filter is run on every change and whose filtered count drives the
     * visibility of targetView.
     */
    public final ArrayAdapter adapter;
    public final AppCompatTextView targetView;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public FilterTextWatcher3(ArrayAdapter arrayAdapter, AppCompatTextView appCompatTextView) {
        this.adapter = arrayAdapter;
        this.targetView = appCompatTextView;

    }
    @Override
    public final void onTextChanged(CharSequence textChars, int start, int before, int count) {
        // No listener is attached here, so this pass updates the adapter's contents but does not
        // affect targetView.
        adapter.getFilter().filter(textChars);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Filtering is asynchronous; onFilterComplete receives the number of items left after the
        // filter, not the text length.
        adapter.getFilter().filter(editable, new Filter.FilterListener() {

            @Override
            public final void onFilterComplete(int count) {
                AppCompatTextView appCompatTextView;
                int visibility;
                // the view is shown only when the filter leaves no matches
                if (count == 0) {
                    appCompatTextView = targetView;
                    visibility = View.VISIBLE;
                } else {
                    appCompatTextView = targetView;
                    visibility = View.GONE;
                }
               appCompatTextView.setVisibility(visibility);


            }
        });
    }
}
