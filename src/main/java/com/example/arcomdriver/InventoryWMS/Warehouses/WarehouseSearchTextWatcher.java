/*
 * Re-filters an ArrayAdapter on every EditText change by passing the full current text to the
 * adapter's filter; the before and after callbacks are empty.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public final class WarehouseSearchTextWatcher implements TextWatcher {
  public final ArrayAdapter adapter;
  public final ListView listView;

  public WarehouseSearchTextWatcher(ArrayAdapter adapter, ListView listView) {
    this.adapter = adapter;
    this.listView = listView;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence value, int start, int before, int count) {
    // Filtering runs asynchronously, so the list updates after this call returns.
    adapter.getFilter().filter(value);
    System.out.println("listcount:" + listView.getChildCount() + "");

  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
