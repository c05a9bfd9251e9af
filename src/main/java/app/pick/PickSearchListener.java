/*
 * Passes every query change and every submit to EditPickList.filterOrders, so the list is filtered
 * again as the user types. Both methods return true to mark the event handled.
 */
package app.pick;

import androidx.appcompat.widget.SearchView;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

public final class PickSearchListener implements SearchView.OnQueryTextListener {
    public final EditPickList pickList;

    @Override
    public final boolean onQueryTextChange(String text) {
        EditPickList list = this.pickList;
        EditPickList.filterOrders(list, text);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String text) {
        EditPickList list = this.pickList;
        EditPickList.filterOrders(list, text);
        return true;
    }

    public PickSearchListener(EditPickList pickList) {
        this.pickList = pickList;
    }
}
