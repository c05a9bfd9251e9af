/*
 * Filters the customer list of an Activity_CreateSalesReturn as text changes and shows emptyView
 * only when nothing matches. customerAdapter is read from the activity on every callback rather
 * than held here, so it must be assigned before typing starts; onTextChanged filters with the live
 * text and afterTextChanged filters again, toggling emptyView when that pass completes.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

public final class CustomerFilterWatcher implements TextWatcher {
    public final Activity_CreateSalesReturn activity;
    public final AppCompatTextView emptyView;

    public CustomerFilterWatcher(Activity_CreateSalesReturn activity, AppCompatTextView emptyView) {
        this.activity = activity;
        this.emptyView = emptyView;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.customerAdapter.getFilter().filter(charSequence);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public final void afterTextChanged(Editable s) {
        final AppCompatTextView emptyView = this.emptyView;
        this.activity.customerAdapter.getFilter().filter(s, new Filter.FilterListener() {
            @Override
            public final void onFilterComplete(int i) {
                // A count of 0 shows emptyView; any positive count, such as 5, hides it.
                if (i == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                emptyView.setVisibility(View.GONE);
            }
        });
    }
}
