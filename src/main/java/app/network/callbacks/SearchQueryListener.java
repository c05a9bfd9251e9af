/*
 * Filters the create-ship item list on every change of the search text and again on submit, both
 * times through the static CreateShipList.filterItemsByText with the same activity and text.
 */
package app.network.callbacks;

import androidx.appcompat.widget.SearchView;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final CreateShipList activity;

    public SearchQueryListener(CreateShipList createShipList) {

        this.activity = createShipList;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        // The filter runs first; both methods then leave the default SearchView handling in place.
        CreateShipList.filterItemsByText(this.activity, str);
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        CreateShipList.filterItemsByText(this.activity, str);
        return false;
    }
}
