/*
 * Filters CreatePackList's items through the static filterItems on every text change and on
 * submit, passing the activity and the current query.
 */
package app.pack.callback;

import androidx.appcompat.widget.SearchView;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;

public final class PackSearchListener implements SearchView.OnQueryTextListener {
    public final CreatePackList activity;

    public PackSearchListener(CreatePackList activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering runs before the return, so the list updates first.
        CreatePackList.filterItems(activity, query);
        // Returning false leaves SearchView free to run its default submit handling after the
        // filter.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        CreatePackList.filterItems(activity, newText);
        return false;
    }
}
