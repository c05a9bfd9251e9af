/*
 * Holds the EditPickList given at construction and passes it, with the query text, to the static
 * EditPickList.filterProducts, which does the matching.
 */
package app.pick;

import androidx.appcompat.widget.SearchView;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

/** Filters the products of the edit-pick add dialog by name on every query change and submit. */
public final class EditPickListProductSearch implements SearchView.OnQueryTextListener {
    public final EditPickList pickList;

    public EditPickListProductSearch(EditPickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering runs on submit and on every change, so the list follows the text as it is
        // typed.
        EditPickList.filterProducts(pickList, query);
        // Returning true marks the event as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the search box sends an empty string here, and filterProducts receives it like
        // any other text.
        EditPickList.filterProducts(pickList, newText);
        return true;
    }
}
