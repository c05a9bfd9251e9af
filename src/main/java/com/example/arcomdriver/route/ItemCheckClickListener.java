/*
 * Reacts to a tap on a row checkbox in the multi-select product dialogs by storing the new checked
 * state on the row's item and keeping the dialog's select-all checkbox in step. The list and the
 * select-all box used depend on the constructor. A SelectableItemBinder that has an owner leads to
 * the route-loading activity's lists. A MultiSelectRowBinder leads to filteredItems or allItems.
 * Any other SelectableItemBinder leads to the warehouse dialog's filteredItems or
 * multiSelectItems. In all three paths, a non-empty filteredItems makes the position index
 * filteredItems.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class ItemCheckClickListener implements View.OnClickListener {
   /**
    * Set by the first constructor and null in the MultiSelectRowBinder case.
    */
   public final SelectableItemBinder binder;
   /**
    * Row position captured when the row was bound; it indexes whichever list the active path
    * picks.
    */
   public final int position;
   public ItemCheckClickListener(SelectableItemBinder binder1,int position1) {
      // Each constructor nulls the other variant's binder field, and onClick dispatches on which
      // one is set.
      this.rowBinder = null;
      this.binder = binder1;
      this.position=position1;
   }
   @Override
   @SuppressLint("NotifyDataSetChanged")
   public final void onClick(View v) {
      // A SelectableItemBinder made by its SelectProductClickListener constructor has owner set,
      // which sends the click to the route-loading variant.
      if (binder != null && binder.owner != null) {
          onClickForRouteLoading(v);
          return;
      }
      if (rowBinder != null) {
          onClickForMultiSelect(v);
          return;
      }
      // The click reaches a CheckBox after it has toggled itself, so isChecked already gives the
      // new state.
      CheckBox cb = (CheckBox) v;
      final int p;
      boolean checked= false;
      int selectedOverall = 0;
      // Positions refer to the search results while a search is active
      if(this.binder.listener.task.activity.filteredItems.size()>0) {
         // Checking an item: after it is flagged, select-all is ticked only when the count of
         // selected items equals the list size.
         if (cb.isChecked()) {
            checked=true;
        	p=this.position;
            this.binder.listener.task.activity.filteredItems.get(p).selected = checked;
            for (int i = 0; i < this.binder.listener.task.activity.filteredItems.size(); i++) {
               if (this.binder.listener.task.activity.filteredItems.get(i).selected) {
                  selectedOverall = selectedOverall + 1;
               }
            }
            if (selectedOverall == this.binder.listener.task.activity.filteredItems.size()) {
               this.binder.box.setChecked(true);
            }
         } else {
            // Unchecking an item: here the count is of unselected items. If it differs from the
            // size, some item is still selected and select-all is cleared. For example, with three
            // items and two still selected, the count is 1, not 3, so the box is cleared.
            checked=false;
            p=this.position;
            this.binder.listener.task.activity.filteredItems.get(p).selected = checked;
            for (int i = 0; i < this.binder.listener.task.activity.filteredItems.size(); i++) {
               if (!this.binder.listener.task.activity.filteredItems.get(i).selected) {
                  selectedOverall = selectedOverall + 1;
               }
            }
            if (selectedOverall != this.binder.listener.task.activity.filteredItems.size()) {
               this.binder.box.setChecked(false);
            }
            // Example: a single item just unchecked gives a count of 1, which equals the size, so
            // the test above does not clear select-all and this one does.
            if (this.binder.listener.task.activity.filteredItems.size() == 1 && selectedOverall == 1) {
               this.binder.box.setChecked(false);
            }
         }
      }else{
         // No search is active, so the same rules apply to multiSelectItems with the position
         // indexing that list.
         if (cb.isChecked()) {
           p=this.position;
            this.binder.listener.task.activity.multiSelectItems.get(p).selected = true;
            for (int i = 0; i < this.binder.listener.task.activity.multiSelectItems.size(); i++) {
               if (this.binder.listener.task.activity.multiSelectItems.get(i).selected) {
                  selectedOverall = selectedOverall + 1;
               }
            }
            // Example: with five items of which four were already checked, checking the fifth
            // makes the count 5 and ticks select-all.
            if (selectedOverall == this.binder.listener.task.activity.multiSelectItems.size()) {
               this.binder.box.setChecked(true);
            }
         } else {
            p=this.position;
            this.binder.listener.task.activity.multiSelectItems.get(p).selected = false;
            for (int i = 0; i < this.binder.listener.task.activity.multiSelectItems.size(); i++) {
               if (!this.binder.listener.task.activity.multiSelectItems.get(i).selected) {
                  selectedOverall = selectedOverall + 1;
               }
            }
            if (selectedOverall != this.binder.listener.task.activity.multiSelectItems.size()) {
               this.binder.box.setChecked(false);
            }
            if (this.binder.listener.task.activity.multiSelectItems.size() == 1 && selectedOverall == 1) {
               this.binder.box.setChecked(false);
            }
         }
      }
   }

    // The ForMultiSelect variant, merged from ItemCheckClickListener.2
    public final MultiSelectRowBinder rowBinder;

    public ItemCheckClickListener(MultiSelectRowBinder rowBinder, int position) {
        this.binder = null;
        this.rowBinder = rowBinder;
        this.position = position;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    private final void onClickForMultiSelect(View view) {
        CompoundButton checkBox = (CheckBox) view;
        int checkedcount = 0;
        if (this.rowBinder.selectListener.owner.activity.filteredItems.size() > 0) {
            boolean ischecked = checkBox.isChecked();
            int unselectedcount;
            if (!ischecked) {
                this.rowBinder.selectListener.owner.activity.filteredItems.get(this.position).selected = false;

                unselectedcount = 0;

                // checkedcount serves only as the loop index here; unselectedcount carries the
                // tally.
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

                // Here unselectedcount is only the loop index, and checkedcount holds the tally,
                // starting from its initial 0.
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
            // Without a search, the position indexes allItems.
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

    // The ForRouteLoading variant, merged from ItemCheckClickListener.3
    private void onClickForRouteLoading(View view) {
        CheckBox c_box = (CheckBox) view;
        int selected = 0;
        // The same filteredItems test chooses between search results and the full
        // multiSelectItems.
        if (binder.owner.owner.activity.filteredItems.size() > 0) {
            if (c_box.isChecked()) {
                binder.owner.owner.activity.filteredItems.get(position).selected = true;
                for (int i = 0; i < binder.owner.owner.activity.filteredItems.size(); i++) {
                    if (binder.owner.owner.activity.filteredItems.get(i).selected) {
                        selected++;
                    }
                }
                if (selected == binder.owner.owner.activity.filteredItems.size()) {
                    binder.selectallspinner.setChecked(true);
                }
            } else {
                binder.owner.owner.activity.filteredItems.get(position).selected = false;
                for (int i = 0; i < binder.owner.owner.activity.filteredItems.size(); i++) {
                    if (!binder.owner.owner.activity.filteredItems.get(i).selected) {
                        selected++;
                    }
                }
                if (selected != binder.owner.owner.activity.filteredItems.size()) {
                    binder.selectallspinner.setChecked(false);
                }
                if (binder.owner.owner.activity.filteredItems.size() == 1) {
                    if (selected == 1) {
                        binder.selectallspinner.setChecked(false);
                    }
                }
            }
        } else {
            if (c_box.isChecked()) {
                binder.owner.owner.activity.multiSelectItems.get(position).selected = true;
                for (int i = 0; i < binder.owner.owner.activity.multiSelectItems.size(); i++) {
                    if (binder.owner.owner.activity.multiSelectItems.get(i).selected) {
                        selected++;
                    }
                }
                if (selected == binder.owner.owner.activity.multiSelectItems.size()) {
                    binder.selectallspinner.setChecked(true);
                }
            } else {
                binder.owner.owner.activity.multiSelectItems.get(position).selected = false;
                for (int i = 0; i < binder.owner.owner.activity.multiSelectItems.size(); i++) {
                    if (!binder.owner.owner.activity.multiSelectItems.get(i).selected) {
                        selected++;
                    }
                }
                if (selected != binder.owner.owner.activity.multiSelectItems.size()) {
                    binder.selectallspinner.setChecked(false);
                }
                if (binder.owner.owner.activity.multiSelectItems.size() == 1) {
                    if (selected == 1) {
                        binder.selectallspinner.setChecked(false);
                    }
                }
            }
        }
    }
}
