package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * ItemCheckClickListener: per-row checkbox toggle in the multi-select picker; keeps the "select all" box in step.
 */
public final class ItemCheckClickListener implements View.OnClickListener {
    public final MultiSelectRowBinder rowBinder;
    public final int position;

    public ItemCheckClickListener(MultiSelectRowBinder rowBinder, int position) {
        this.rowBinder = rowBinder;
        this.position = position;
    }

    /**
     * When a search filter is active, the position indexes filteredItems; otherwise it indexes
     * allItems. The two branches apply the same rules to each list.
     */
    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onClick(View view) {
        CompoundButton checkBox = (CheckBox) view;
        int checkedcount = 0;
        if (this.rowBinder.selectListener.owner.activity.filteredItems.size() > 0) {
            boolean ischecked = checkBox.isChecked();
            int unselectedcount;
            // Unticking clears "select all" whenever any item is still ticked. If every item is
            // now unticked, the box is left as it was, except for a one-item list, where it is
            // cleared.
            if (!ischecked) {
                this.rowBinder.selectListener.owner.activity.filteredItems.get(this.position).selected = false;

                unselectedcount = 0;

                for(checkedcount = 0; checkedcount < this.rowBinder.selectListener.owner.activity.filteredItems.size(); ++checkedcount) {
                    if (!this.rowBinder.selectListener.owner.activity.filteredItems.get(checkedcount).selected) {
                        ++unselectedcount;
                    }
                }

                if (unselectedcount != this.rowBinder.selectListener.owner.activity.filteredItems.size()) {
                    this.rowBinder.selectAllBox.setChecked(false);
                }

                if (this.rowBinder.selectListener.owner.activity.filteredItems.size() == 1 && unselectedcount == 1) {
                    this.rowBinder.selectAllBox.setChecked(false);
                }
            } else {
                this.rowBinder.selectListener.owner.activity.filteredItems.get(this.position).selected = true;

                for(unselectedcount = 0; unselectedcount < this.rowBinder.selectListener.owner.activity.filteredItems.size(); ++unselectedcount) {
                    if (this.rowBinder.selectListener.owner.activity.filteredItems.get(unselectedcount).selected) {
                        ++checkedcount;
                    }
                }

                if (checkedcount == this.rowBinder.selectListener.owner.activity.filteredItems.size()) {
                    this.rowBinder.selectAllBox.setChecked(true);
                }
            }
        } else {
            boolean ischecked = checkBox.isChecked();
            int unselectedcount;
            int i;
            if (!ischecked) {
                this.rowBinder.selectListener.owner.activity.allItems.get(this.position).selected = false;
                //Count the unchecked products

                unselectedcount = 0;

                for(i = 0; i < this.rowBinder.selectListener.owner.activity.allItems.size(); ++i) {
                    if (!this.rowBinder.selectListener.owner.activity.allItems.get(i).selected) {
                        ++unselectedcount;
                    }
                }

                if (unselectedcount != this.rowBinder.selectListener.owner.activity.allItems.size()) {
                    this.rowBinder.selectAllBox.setChecked(false);
                }

                if (this.rowBinder.selectListener.owner.activity.allItems.size() == 1 && unselectedcount == 1) {
                    this.rowBinder.selectAllBox.setChecked(false);
                }
            } else {
                this.rowBinder.selectListener.owner.activity.allItems.get(this.position).selected = true;

                for( i = 0; i < this.rowBinder.selectListener.owner.activity.allItems.size(); ++i) {
                    if (this.rowBinder.selectListener.owner.activity.allItems.get(i).selected) {
                        ++checkedcount;
                    }
                }

                if (checkedcount == this.rowBinder.selectListener.owner.activity.allItems.size()) {
                    //Check the select all check box
                    this.rowBinder.selectAllBox.setChecked(true);
                }
            }
        }

    }
}
