package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

public final class SelectAllClickListener implements View.OnClickListener {
    public final CreatePickList createPickList;

    public SelectAllClickListener(CreatePickList createPickList) {
        this.createPickList = createPickList;
    }

    @Override
    public final void onClick(View view) {
        CreatePickList pickList = createPickList;
        // With no active filter every entry is checked; otherwise only the visible filtered ones.
        if (pickList.filteredEntries.isEmpty()) {
            for (int i = 0; i < pickList.allEntries.size(); i++) {
                pickList.allEntries.get(i).checked = true;
            }
        } else {
            // Set all filtered entries to true
            for (int i = 0; i < pickList.filteredEntries.size(); i++) {
                pickList.filteredEntries.get(i).checked = true;
            }

            // Update the corresponding entries in the allEntries list
            for (int i = 0; i < pickList.filteredEntries.size(); i++) {
                // Always true after the loop above; the matching allEntries items by id are
                // checked so both lists agree.
                if (pickList.filteredEntries.get(i).checked) {
                    for (int j = 0; j < pickList.allEntries.size(); j++) {
                        if (pickList.allEntries.get(j).id.equals(pickList.filteredEntries.get(i).id)) {
                            pickList.allEntries.get(j).checked = true;
                        }
                    }
                }
            }
        }

        // Needed for the checkboxes to show the new state.
        pickList.entryAdapter.refresh();
    }

}
