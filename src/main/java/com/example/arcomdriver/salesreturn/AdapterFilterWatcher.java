/*
 * Filters an ArrayAdapter as the user types and shows or hides an empty-state view from the
 * result. onTextChanged starts a filter pass with the live text, and afterTextChanged starts
 * another pass with the final Editable whose completion toggles emptyView.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

public final class AdapterFilterWatcher implements TextWatcher {
    public final ArrayAdapter adapter;
    public final AppCompatTextView emptyView;

    public AdapterFilterWatcher(ArrayAdapter adapter, AppCompatTextView emptyView) {
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.adapter.getFilter().filter(charSequence);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public final void afterTextChanged(Editable s) {
        final AppCompatTextView emptyView = this.emptyView;
        this.adapter.getFilter().filter(s, new Filter.FilterListener() {
            @Override
            public final void onFilterComplete(int i) {
                // The listener receives the number of items left after filtering: 0 shows
                // emptyView, while any match, say 3 items, hides it with GONE so it takes no
                // layout space.
                if (i == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                emptyView.setVisibility(View.GONE);
            }
        });
    }
}
