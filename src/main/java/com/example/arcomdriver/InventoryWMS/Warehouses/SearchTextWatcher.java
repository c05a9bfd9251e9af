/*
 * Filters an ArrayAdapter as an EditText changes: each change passes the whole current text to the
 * adapter's filter, while the before and after callbacks do nothing.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

public final class SearchTextWatcher implements TextWatcher {
  public final ArrayAdapter adapter;

  public SearchTextWatcher(ArrayAdapter adapter) {
    this.adapter = adapter;
  }
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence value, int start, int before, int count) {
    adapter.getFilter().filter(value);
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
