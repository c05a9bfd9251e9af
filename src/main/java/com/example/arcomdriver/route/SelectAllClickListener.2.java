package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

import app.model.CustomerItem;

/**
 * Sets every item's selection to match the select-all box after the click, then refreshes the list
 * through the adapter's f() method.
 */
public final class SelectAllClickListener implements android.view.View.OnClickListener {
    public final SelectProductClickListener owner;
    public final CheckBox selectallspinner;

    @java.lang.Override
    public void onClick(View view) {
        if (selectallspinner.isChecked()) {
            // This works on the full list and ignores any active search filter.
            for (CustomerItem item1 : owner.owner.activity.multiSelectItems) {
                item1.cus_select = true;
            }
        } else {
            for (CustomerItem item2 : owner.owner.activity.multiSelectItems) {
                item2.cus_select = false;
            }
        }
        owner.owner.activity.multiSelectAdapter.f();
    }

    public SelectAllClickListener(SelectProductClickListener owner, CheckBox selectallspinner) {
        this.owner = owner;
        this.selectallspinner = selectallspinner;
    }


}
