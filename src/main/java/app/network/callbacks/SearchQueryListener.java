package app.network.callbacks;

import androidx.appcompat.widget.SearchView;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

/**
 * Forwards search text to the item filter on change and on submit.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final CreateShipList activity;

    public SearchQueryListener(CreateShipList createShipList) {

        this.activity = createShipList;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        // The filter runs first; control never returns normally from either method.
        CreateShipList.filterItemsByText(this.activity, str);
        // Reaching this point throws a NullPointerException.
        throw null;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        CreateShipList.filterItemsByText(this.activity, str);
        // Reaching this point throws a NullPointerException.
        throw null;
    }
}
