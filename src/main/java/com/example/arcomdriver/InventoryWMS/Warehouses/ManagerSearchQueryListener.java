/*
 * Filters a picker's list from a SearchView and swaps between the list and a no-record view by
 * match count. Both callbacks hand the query to the ArrayAdapter's filter, which runs
 * asynchronously and reports back through a FilterListener. Returning true marks each query event
 * as handled.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;

public final class ManagerSearchQueryListener implements SearchView.OnQueryTextListener {
  public final ArrayAdapter adapter1;
  public final AppCompatTextView emptyView;
  public final ListView listView;

  public ManagerSearchQueryListener(ArrayAdapter adapter1, AppCompatTextView txt_norecord, ListView listView) {
    this.adapter1 = adapter1;
    this.emptyView = txt_norecord;
    this.listView = listView;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    adapter1.getFilter().filter(newText, new Filter.FilterListener() {
      public void onFilterComplete(int dataHandler) {
        // dataHandler is the number of items the filter kept. For example, 0 matches for "zz"
        // shows only emptyView, while 3 matches shows only the list.
        if (dataHandler == 0) {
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
    adapter1.getFilter().filter(newText, new Filter.FilterListener() {
      public void onFilterComplete(int dataHandler) {
        if (dataHandler == 0) {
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
