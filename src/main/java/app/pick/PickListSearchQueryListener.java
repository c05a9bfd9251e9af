/*
 * Passes each submitted or changed query straight to CreatePickList.filterProductItems for the
 * same pickList.
 */
package app.pick;

import androidx.appcompat.widget.SearchView;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

/** {@link SearchView.OnQueryTextListener} that filters the pick list on every query change and submit. */
public final class PickListSearchQueryListener implements SearchView.OnQueryTextListener {
    public final CreatePickList pickList;

    public PickListSearchQueryListener(CreatePickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        CreatePickList.filterProductItems(pickList, query);
        // Returning true tells SearchView the listener handled the submit, so it takes no default
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        CreatePickList.filterProductItems(pickList, newText);
        return true;
    }
}
