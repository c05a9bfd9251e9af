/*
 * Opens the GRN at the captured row position with viewGrn mode 1, while the menu's Info entry uses
 * mode 0. The id is looked up in grnList when clicked.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    public final int position;
    public final GrnRowBinder owner;

    public EditClickListener(GrnRowBinder view, int i) {
        this.owner = view;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_GRNList activity = this.owner.activity;
        activity.viewGrn(1, activity.grnList.get(this.position).id);
    }
}
