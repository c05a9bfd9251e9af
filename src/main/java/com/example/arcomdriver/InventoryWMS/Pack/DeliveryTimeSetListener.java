/*
 * Keeps the dialogItems flags and the select-all checkbox in step when one row's checkbox is
 * clicked. The clicked item's flagged field takes the checkbox state, then every item is recounted
 * to decide whether select-all changes.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;
import android.widget.CheckBox;


public final class DeliveryTimeSetListener implements View.OnClickListener {
    public final DeliveryTimePickerTask picker;
    public final int position;

    @Override
    public final void onClick(View v) {
        // Unchecking clears select-all unless every item is now unflagged; e.g. 3 items with 2
        // unflagged gives 2 != 3 and clears it, while 3 of 3 unflagged leaves it as it was.
        if (!((CheckBox) v).isChecked()) {
            this.picker.owner.packList.dialogItems.get(this.position).flagged = false;
            int uncheckedCount = 0;

            for (int i = 0; i < this.picker.owner.packList.dialogItems.size(); ++i) {
                boolean itemFlagged = this.picker.owner.packList.dialogItems.get(i).flagged;
                if (!itemFlagged) {
                    ++uncheckedCount;
                }
            }

            androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", uncheckedCount, System.out);
            if (uncheckedCount != this.picker.owner.packList.dialogItems.size()) {
                this.picker.owner.checkBox.setChecked(false);
            }

            // With a single item, unflagging it makes the count equal the size, which the check
            // above passes over, so this case clears select-all on its own.
            if (this.picker.owner.packList.dialogItems.size() == 1 && uncheckedCount == 1) {
                this.picker.owner.checkBox.setChecked(false);
            }
        } else {
            this.picker.owner.packList.dialogItems.get(this.position).flagged = true;
            int count = 0;
            boolean selected;

            for (int i = 0; i < this.picker.owner.packList.dialogItems.size(); ++i) {
                selected = this.picker.owner.packList.dialogItems.get(i).flagged;
                if (selected) {
                    ++count;
                }
            }

            // Checking sets select-all only when every item is flagged, e.g. 4 of 4; this branch
            // never clears it.
            selected = count == this.picker.owner.packList.dialogItems.size();
            if (selected) {
                this.picker.owner.checkBox.setChecked(true);
            }
        }

    }

    public DeliveryTimeSetListener(DeliveryTimePickerTask picker, int position) {
        this.picker = picker;
        this.position = position;
    }

}
