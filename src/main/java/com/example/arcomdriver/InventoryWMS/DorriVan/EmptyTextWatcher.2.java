package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A no-op watcher attached to the price field; price edits are not written back to the product.
 */
public final class EmptyTextWatcher implements TextWatcher {

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {

    }
}
