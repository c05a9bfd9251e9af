/*
 * Keeps a searchable list and its no-record view in step with a SearchView query. Typing and
 * submitting do the same thing: each passes the text to the ArrayAdapter's filter, and when the
 * asynchronous filtering finishes, the FilterListener shows exactly one of the two views. Both
 * callbacks return true, so the SearchView treats the event as handled.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
  public final ArrayAdapter adapter;
  public final AppCompatTextView emptyView;
  public final ListView listView;

  public SearchQueryListener(ArrayAdapter adapter, AppCompatTextView emptyView, ListView listView) {
    this.adapter = adapter;
    this.emptyView = emptyView;
    this.listView = listView;
  }
  @Override
  public boolean onQueryTextChange(String newText) {
    adapter.getFilter().filter(newText, new Filter.FilterListener() {
      public void onFilterComplete(int count) {
        // count is how many items survived the filter. For example, if 0 remain, the empty message
        // replaces the list; if any remain, the list comes back and the message hides.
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
