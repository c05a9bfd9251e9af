/*
 * Applies the advanced search through filterGrns and then closes the dialog. At least one
 * criterion is required: if all three filter fields are "" and dateText still shows the
 * "MM/DD/YYYY" placeholder, it only shows a toast and keeps the dialog open. Without a date, the
 * status is passed as stored; with a date, "All" becomes "" so status is not filtered.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.ViewHelper;

public final class SearchClickListener implements View.OnClickListener {
    public final AdvSearchClickListener owner;

    public SearchClickListener(AdvSearchClickListener dialog) {
        this.owner = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.owner.activity.statusFilter.equals("") && this.owner.activity.vendorFilter.equals("") && this.owner.activity.warehouseFilter.equals("") && ViewHelper.showsText(this.owner.activity.dateText, "MM/DD/YYYY")) {
            Toast.makeText(this.owner.activity, "Select options to search!!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ViewHelper.showsText(this.owner.activity.dateText, "MM/DD/YYYY")) {
            Activity_GRNList.filterGrns(this.owner.activity, this.owner.activity.vendorFilter, this.owner.activity.warehouseFilter, this.owner.activity.statusFilter, "");
        } else if (this.owner.activity.statusFilter.equals("All")) {
            Activity_GRNList.filterGrns(this.owner.activity, this.owner.activity.vendorFilter, this.owner.activity.warehouseFilter, "", this.owner.activity.dateText.getText().toString());
        } else {
            Activity_GRNList.filterGrns(this.owner.activity, this.owner.activity.vendorFilter, this.owner.activity.warehouseFilter, this.owner.activity.statusFilter, this.owner.activity.dateText.getText().toString());
        }
        // Reached only after filterGrns has run, so the early-return path leaves the dialog open.
        this.owner.activity.advSearchDialog.dismiss();
    }
}
