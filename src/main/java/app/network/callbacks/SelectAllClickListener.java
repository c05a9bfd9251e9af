/*
 * When the view is clicked, sets the checked flag of every item in the activity's productItems to
 * the current state of the given checkbox, then redraws the list through multiSelectAdapter.
 */
package app.network.callbacks;

import android.view.View;
import android.widget.CheckBox;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import app.model.CustomerItem;

public final class SelectAllClickListener implements View.OnClickListener {
    public final CreateShipList activity;
    public final CheckBox checkBox;

    public SelectAllClickListener(CreateShipList createShipList, CheckBox checkBox) {

        this.activity = createShipList;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // The box is read at click time instead of being passed in, as a checked-change listener
        // would receive it.
        if (this.checkBox.isChecked()) {
            for (CustomerItem customerItem : this.activity.productItems) {
                customerItem.checked = true;
            }
        } else {
            for (CustomerItem customerItem2 : this.activity.productItems) {
                customerItem2.checked = false;
            }
        }
        this.activity.multiSelectAdapter.notifyDataSetChanged();
    }
}
