/*
 * Sets the checked flag of every product item in CreatePackList to match the select-all box, then
 * calls refresh on multiSelectAdapter.
 */
package app.pack.callback;

import android.widget.CompoundButton;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CreatePackList activity;

    public SelectAllCheckListener(CreatePackList activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < activity.productItems.size(); i++) {
                activity.productItems.get(i).checked = true;
            }
        } else {
            for (int i = 0; i < activity.productItems.size(); i++) {
                activity.productItems.get(i).checked = false;
            }
        }
        // Runs in both branches and only after all flags have changed, so the adapter sees one
        // consistent state.
        activity.multiSelectAdapter.refresh();
    }
}
