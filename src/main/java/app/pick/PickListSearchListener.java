/*
 * Filters the order list of a CreatePickList as the search text changes or is submitted. Both
 * callbacks run the same filter and return true to mark the event as handled.
 */
package app.pick;

import androidx.appcompat.widget.SearchView;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

public final class PickListSearchListener implements SearchView.OnQueryTextListener {
    public final CreatePickList createPickList;

    public PickListSearchListener(CreatePickList createPickList) {
        super();
        this.createPickList = createPickList;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        CreatePickList pickList = this.createPickList;
        // getClass() throws NullPointerException when pickList is null, so a null screen fails
        // here before the static call.
        pickList.getClass();
        CreatePickList.filterOrderItems(pickList, query);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        CreatePickList pickList = this.createPickList;
        pickList.getClass();
        CreatePickList.filterOrderItems(pickList, query);
        return true;
    }
}
