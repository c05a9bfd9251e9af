/*
 * Click listener for a row checkbox in a CheckableListAdapter. It copies the box's checked state
 * into the selected flag of the item at the stored position. Both branches write the same value,
 * so after each click the flag matches the box.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;

public final class ItemCheckListener implements View.OnClickListener {
    public final CheckableListAdapter owner;
    /**
     * Fixed when the listener is created; it is not updated if the rows move later.
     */
    public final int position;

    public ItemCheckListener(CheckableListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        boolean isChecked = checkBox.isChecked();
        int i = this.position;
        CheckableListAdapter checkableListAdapter = this.owner;
        if (isChecked) {
            checkableListAdapter.items.get(i).selected = checkBox.isChecked();
        } else if (!checkBox.isChecked()) {
            checkableListAdapter.items.get(i).selected = checkBox.isChecked();
        }
    }
}
