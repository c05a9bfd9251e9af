/*
 * Sets the checked flag of every item in the activity's productItems to the new state of a
 * compound button, then has multiSelectAdapter redraw the rows. The state comes from the isChecked
 * argument, not from reading a checkbox.
 */
package app.network.callbacks;

import android.widget.CompoundButton;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

public final class CheckAllListener implements CompoundButton.OnCheckedChangeListener {

    public final CreateShipList activity;

    public CheckAllListener(CreateShipList activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i;
        if (isChecked) {
            for (i = 0; i < activity.productItems.size(); i++) {
                activity.productItems.get(i).checked = true;
            }
        } else {
            for (i = 0; i < activity.productItems.size(); i++) {
                activity.productItems.get(i).checked = false;
            }
        }
        // Without this call the rows keep showing their old check marks even though the flags have
        // changed.
        activity.multiSelectAdapter.notifyDataSetChanged();
    }
}
