/*
 * Applies the advanced search when at least one filter is set: a status in assigneeFilter, a
 * warehouse in warehouseFilter, or a date other than the placeholder MM/DD/YYYY. The placeholder
 * becomes an empty date and the status "All" an empty status, both meaning no filter in
 * filterRecords, and the dialog then closes. With nothing set, a toast asks for options and the
 * dialog stays open.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;
import android.widget.Toast;

public final class ApplyFilterListener implements View.OnClickListener {
    public final AdvSearchListener listener;

    public ApplyFilterListener(AdvSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (!listener.shipList.assigneeFilter.equals("") || !listener.shipList.warehouseFilter.equals("") || !listener.shipList.pickDateText.getText().toString().equals("MM/DD/YYYY")) {
            String pickDate;
            if (listener.shipList.pickDateText.getText().toString().equals("MM/DD/YYYY")) {
                pickDate = "";
            } else {
                pickDate = listener.shipList.pickDateText.getText().toString();
            }
            String assignee;
            if (listener.shipList.assigneeFilter.equals("All")) {
                assignee = "";
            } else {
                assignee = listener.shipList.assigneeFilter;
            }
            String warehouse = listener.shipList.warehouseFilter;
            listener.shipList.filterRecords(assignee,warehouse,pickDate);

            listener.shipList.advSearchDialog.dismiss();
        } else {
            Toast.makeText(listener.shipList, "Select options to search!!", Toast.LENGTH_SHORT).show();
        }

    }
}
