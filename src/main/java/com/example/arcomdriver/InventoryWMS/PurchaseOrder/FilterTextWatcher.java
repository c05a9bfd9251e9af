/*
 * Filters a list adapter as the user types and shows a separate view when no item matches. Each
 * edit starts two filter passes, one in onTextChanged and one in afterTextChanged. Only the second
 * carries a listener, which sets the empty view's visibility from the result count once filtering
 * finishes.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextWatcher that filters the adapter and shows the empty view when nothing matches.
 */
public final class FilterTextWatcher implements TextWatcher {
    public final ArrayAdapter adapter;
    public final AppCompatTextView emptyView;

    public FilterTextWatcher(ArrayAdapter vendorFilterAdapter, AppCompatTextView emptyViewRef) {
        adapter = vendorFilterAdapter;
        emptyView = emptyViewRef;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        adapter.getFilter().filter(editable, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                // A count of 0 shows the empty view, and any match hides it.
                emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
