/*
 * Ignores every text change, because all three callbacks are empty. The row binders add it to each
 * row's price field, so price edits update no state.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
   public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
   }

   public void afterTextChanged(Editable editable) {
   }
}
