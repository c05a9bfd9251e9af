/*
 * Opens EditPickList for the tapped row, passing its pickId under the "pickid" extra; the pick is
 * looked up in the displayed pickList by the stored position at click time.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.content.Intent;
import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    public final PickRowListener parent;
    public final int position;

    public EditClickListener(PickRowListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent pickEditIntent = new Intent(parent.activity.pickListActivity, EditPickList.class);
        pickEditIntent.putExtra("pickid", parent.activity.pickList.get(position).pickId);
        parent.activity.startActivity(pickEditIntent);
    }
}
