package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

/**
 * Toggles one picker item and keeps the select-all box in step with the list it belongs to.
 */
public final class ItemCheckClickListener implements View.OnClickListener {
   public final SelectableItemBinder binder;
   public final int position;
   public ItemCheckClickListener(SelectableItemBinder binder1,int position1) {
      this.binder = binder1;
      this.position=position1;
   }
   @Override
   @SuppressLint("NotifyDataSetChanged")
   public final void onClick(View v) {
      CheckBox cb = (CheckBox) v;
      final int p;
      boolean checked= false;
      int selectedOverall = 0;
      // Positions refer to the search results while a search is active
      if(this.binder.listener.task.activity.filteredItems.size()>0) {
         if (cb.isChecked()) {
            checked=true;
        	p=this.position;
            this.binder.listener.task.activity.filteredItems.get(p).selected = checked;
            for (int i = 0; i < this.binder.listener.task.activity.filteredItems.size(); i++) {
               if (this.binder.listener.task.activity.filteredItems.get(i).selected) {
                  selectedOverall = selectedOverall + 1;
               }
            }
            // The box is checked only when every visible item is now selected.
            if (selectedOverall == this.binder.listener.task.activity.filteredItems.size()) {
               this.binder.box.setChecked(true);
            }
         } else {
            checked=false;
            p=this.position;
            this.binder.listener.task.activity.filteredItems.get(p).selected = checked;
            for (int i = 0; i < this.binder.listener.task.activity.filteredItems.size(); i++) {
               // Here selectedOverall counts unselected items instead.
               if (!this.binder.listener.task.activity.filteredItems.get(i).selected) {
                  selectedOverall = selectedOverall + 1;
               }
            }
            // After an uncheck at least one item is unselected, so the box is normally cleared
            // here. The size-1 check below covers the same case again.
            if (selectedOverall != this.binder.listener.task.activity.filteredItems.size()) {
               this.binder.box.setChecked(false);
            }
            if (this.binder.listener.task.activity.filteredItems.size() == 1 && selectedOverall == 1) {
               this.binder.box.setChecked(false);
            }
         }
      }else{
         if (cb.isChecked()) {
           p=this.position;
            this.binder.listener.task.activity.multiSelectItems.get(p).selected = true;
            for (int i = 0; i < this.binder.listener.task.activity.multiSelectItems.size(); i++) {
               if (this.binder.listener.task.activity.multiSelectItems.get(i).selected) {
                  selectedOverall = selectedOverall + 1;
               }
            }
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
}
