package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Does nothing when the text changes; the price field takes no action on edit.
 */
public final class EmptyTextWatcher implements TextWatcher {
   public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
   }

   public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
   }

   public void afterTextChanged(Editable editable) {
   }
}
