package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;
import android.widget.CheckBox;

/**
 * Stores the row checkbox state in the package list, refreshes the adapter and
 * updates the select-all checkbox.
 */
public final class ItemCheckListener implements View.OnClickListener {

    public final EventsFetchCallback owner;
    public final int position;

    public ItemCheckListener(EventsFetchCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * Each click writes the row's checked state into selectedPackages, redraws the whole list,
     * then recounts every row to set the select-all box.
     */
    @Override
    public void onClick(View view) {
        CheckBox chk = (CheckBox) view;
        if (chk.isChecked()) {
            owner.initializer.binding.activity.selectedPackages.get(position).flagged = true;
            owner.initializer.binding.activity.packageListAdapter.notifyDataSetChanged();
            // The select-all box is ticked once no row is left unselected. For example, 3 rows
            // with 0 still unselected ticks it.
            int unSelectedCnt = 0;
            for (int i = 0; i < owner.initializer.binding.activity.selectedPackages.size(); i++) {
                if (owner.initializer.binding.activity.selectedPackages.get(i).flagged == false)
                    unSelectedCnt++;
            }
            if (unSelectedCnt == 0)
                owner.initializer.binding.checkBox.setChecked(true);

            // The loop runs before this check, so a single-row list has unSelectedCnt 0 here. That
            // makes this branch unreachable in that case.
            if (owner.initializer.binding.activity.selectedPackages.size() == 1 && unSelectedCnt == 1) {
                owner.initializer.binding.checkBox.setChecked(false);
            }
        } else {
            if (chk.isChecked() == false) {
                owner.initializer.binding.activity.selectedPackages.get(position).flagged = false;
                owner.initializer.binding.activity.packageListAdapter.notifyDataSetChanged();

                // The select-all box is cleared when not every row is selected. For example, 3 of
                // 4 selected clears it.
                int selectedCnt = 0;
                for (int i = 0; i < owner.initializer.binding.activity.selectedPackages.size(); i++) {
                    if (owner.initializer.binding.activity.selectedPackages.get(i).flagged == true)
                        selectedCnt++;
                }
                if (selectedCnt != owner.initializer.binding.activity.selectedPackages.size())
                    owner.initializer.binding.checkBox.setChecked(false);
            }
        }
    }
}
