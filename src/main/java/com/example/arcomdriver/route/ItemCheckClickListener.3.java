package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

/**
 * Updates one item's selection and keeps the select-all box in step with it. position refers to
 * filteredItems while a filter result exists, and to multiSelectItems otherwise.
 */
public final class ItemCheckClickListener implements android.view.View.OnClickListener {
    public final SelectableItemBinder owner;
    public final int position;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        CheckBox c_box = (CheckBox) view;
        int selected = 0;
        // When filteredItems is non-empty, both position and the select-all test refer only to the
        // filtered subset.
        if (owner.owner.owner.activity.filteredItems.size() > 0) {
            if (c_box.isChecked()) {
                owner.owner.owner.activity.filteredItems.get(position).cus_select = true;
                for (int i = 0; i < owner.owner.owner.activity.filteredItems.size(); i++) {
                    if (owner.owner.owner.activity.filteredItems.get(i).cus_select) {
                        selected++;
                    }
                }
                // Select-all is ticked only when every item in the list is selected.
                if (selected == owner.owner.owner.activity.filteredItems.size()) {
                    owner.selectallspinner.setChecked(true);
                }
            } else {
                owner.owner.owner.activity.filteredItems.get(position).cus_select = false;
                // On uncheck, selected counts the unselected items instead.
                for (int i = 0; i < owner.owner.owner.activity.filteredItems.size(); i++) {
                    if (!owner.owner.owner.activity.filteredItems.get(i).cus_select) {
                        selected++;
                    }
                }
                // If any item is still selected, select-all is unticked. When every item is
                // unselected it keeps its state, except for a one-item list, which the check at
                // 568 handles.
                if (selected != owner.owner.owner.activity.filteredItems.size()) {
                    owner.selectallspinner.setChecked(false);
                }
                if (owner.owner.owner.activity.filteredItems.size() == 1) {
                    if (selected == 1) {
                        owner.selectallspinner.setChecked(false);
                    }
                }
            }
        } else {
            if (c_box.isChecked()) {
                owner.owner.owner.activity.multiSelectItems.get(position).cus_select = true;
                for (int i = 0; i < owner.owner.owner.activity.multiSelectItems.size(); i++) {
                    if (owner.owner.owner.activity.multiSelectItems.get(i).cus_select) {
                        selected++;
                    }
                }
                if (selected == owner.owner.owner.activity.multiSelectItems.size()) {
                    owner.selectallspinner.setChecked(true);
                }
            } else {
                owner.owner.owner.activity.multiSelectItems.get(position).cus_select = false;
                for (int i = 0; i < owner.owner.owner.activity.multiSelectItems.size(); i++) {
                    if (!owner.owner.owner.activity.multiSelectItems.get(i).cus_select) {
                        selected++;
                    }
                }
                if (selected != owner.owner.owner.activity.multiSelectItems.size()) {
                    owner.selectallspinner.setChecked(false);
                }
                if (owner.owner.owner.activity.multiSelectItems.size() == 1) {
                    if (selected == 1) {
                        owner.selectallspinner.setChecked(false);
                    }
                }
            }
        }
    }

    public ItemCheckClickListener(SelectableItemBinder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

}
