/*
 * Drives the warehouse picker's search: the query from the SearchView, whether still being typed
 * or submitted, filters the ArrayAdapter. Once the asynchronous filter reports its match count,
 * the listener hides the ListView and shows the no-record text when nothing matched, or the
 * reverse. Each callback returns true to consume the event.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;

public final class WarehouseSearchQueryListener implements SearchView.OnQueryTextListener {
  public final ArrayAdapter adapter;
  public final AppCompatTextView emptyView;
  public final ListView listView;

  public WarehouseSearchQueryListener(ArrayAdapter adapter, AppCompatTextView emptyView, ListView listView) {
    this.adapter = adapter;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    adapter.getFilter().filter(newText, new Filter.FilterListener() {
      public void onFilterComplete(int count) {
        // For example, a query with 2 matches keeps the list visible, and one with 0 matches shows
        // only emptyView.
        if (count == 0) {
          emptyView.setVisibility(View.VISIBLE);
          listView.setVisibility(View.GONE);
        } else {
          emptyView.setVisibility(View.GONE);
          listView.setVisibility(View.VISIBLE);
        }
      }
    });
    return true;
  }

  @Override
  public boolean onQueryTextSubmit(String newText) {
    adapter.getFilter().filter(newText, new Filter.FilterListener() {
      public void onFilterComplete(int count) {
        if (count == 0) {
          emptyView.setVisibility(View.VISIBLE);
          listView.setVisibility(View.GONE);
        } else {
          emptyView.setVisibility(View.GONE);
          listView.setVisibility(View.VISIBLE);
        }
      }
    });
    return true;
  }
}
