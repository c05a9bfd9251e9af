/*
 * Applies the advanced search dialog's choices to the adjustment list. onClick turns down a search
 * with no requested-by value, no warehouse and no picked date. Otherwise it maps the choices to
 * filter values, rebuilds displayedOrders from allOrders and closes the dialog. filterRowData
 * narrows the rows in three passes, by creator, then by warehouse, then by adjustment date, and
 * then refreshes the adapter and the empty-state views.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.ViewHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.cart.OrderItem;

public final class ApplyFilterListener implements View.OnClickListener {
    public final AdvSearchClickListener parent;

    public ApplyFilterListener(AdvSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The date counts as unset while ViewHelper.showsText finds the field still showing the
        // "MM/DD/YYYY" placeholder.
        if (parent.activity.assigneeFilter.equals("")
                && parent.activity.warehouseId.equals("")
                && ViewHelper.showsText(parent.activity.datePickerText, "MM/DD/YYYY")) {
            Toast.makeText(parent.activity, "Select options to search!!", Toast.LENGTH_SHORT).show();
        } else {
            String pickdate = "";
            if (ViewHelper.showsText(parent.activity.datePickerText, "MM/DD/YYYY")) {
                pickdate = "";
            } else {
                pickdate = parent.activity.datePickerText.getText().toString();
            }
            String assignee = "", warehouseAdv = "";
            // "All" among the requested-by choices becomes "", so filterRowData skips that pass.
            if (parent.activity.assigneeFilter.equals("All")) {
                assignee = "";
            } else {
                assignee = parent.activity.assigneeFilter;
            }

            warehouseAdv = parent.activity.warehouseId;
            filterRowData(assignee, warehouseAdv, pickdate);

            parent.activity.advSearchDialog.dismiss();
        }
    }

    private void filterRowData(String assignee, String warehouseadv, String pickDate) {
        System.gc();
        parent.activity.displayedOrders.clear();
        ScreenUtils.printLabeled("assigneeAdv:", assignee, System.out);
        ScreenUtils.printLabeled("warehouseAdv:", warehouseadv, System.out);
        System.out.println("pickdateAdv:" + pickDate);
        ArrayList<OrderItem> filteredData1 = new ArrayList<>();

        ArrayList<OrderItem> filteredData = new ArrayList<>();
        // An empty filter value copies the previous stage whole, while a non-empty one keeps only
        // exact, case-sensitive matches; for example, assignee "A" with warehouse "" keeps every
        // row whose createdBy equals "A".
        if (assignee.equals("")) {
            filteredData.addAll(parent.activity.allOrders);
        } else {
            for (int j = 0; j < parent.activity.allOrders.size(); j++) {
                if (parent.activity.allOrders.get(j).createdBy.equals(assignee)) {
                    filteredData.add(parent.activity.allOrders.get(j));
                }
            }
        }
        if (warehouseadv.equals("")) {
            filteredData1.addAll(filteredData);
        } else {
            for (int j = 0; j < filteredData.size(); j++) {
                if (filteredData.get(j).warehouseId.equals(warehouseadv)) {
                    filteredData1.add(filteredData.get(j));
                }
            }
        }
        ArrayList<OrderItem> filteredData2 = new ArrayList<>();
        if (pickDate.equals("")) {
            filteredData2.addAll(filteredData1);
        } else {
            for (int k = 0; k < filteredData1.size(); k++) {
                String APickDate = "";
                try {
                    // Server dates are parsed with the pattern yyyy-MM-dd'T'HH:mm:ss, and
                    // SimpleDateFormat.parse(String) ignores any text after the match, so
                    // fractional seconds or a zone suffix do not make it fail; the result is
                    // reformatted as MM/dd/yyyy to compare with the text that dateSetListener
                    // wrote.
                    SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                    Date date = serverDateFormat.parse(filteredData1.get(k).adjustmentDate);

                    SimpleDateFormat simpleDateformat = new SimpleDateFormat("MM/dd/yyyy");
                    APickDate = simpleDateformat.format(date);
                } catch (ParseException e) {
                    // A row whose date fails to parse keeps APickDate as "", which never equals a
                    // picked date, so that row is dropped.
                    e.printStackTrace();
                }
                System.out.println("----------getfullfilleddate:" + k + ":");
                System.out.println("getfullfilleddate:" + APickDate);
                if (APickDate.equals(pickDate)) {
                    filteredData2.add(filteredData1.get(k));
                }
            }
        }
        // displayedOrders is cleared again and refilled with the first row for each id, keeping
        // the filtered order.
        parent.activity.displayedOrders.clear();
        for (int l = 0; l < filteredData2.size(); l++) {
            boolean exists = false;
            for (int m = 0; m < parent.activity.displayedOrders.size(); m++) {
                if (parent.activity.displayedOrders.get(m).id.equals(filteredData2.get(l).id)) {
                    exists = true;
                }
            }
            if (exists == false) {
                parent.activity.displayedOrders.add(filteredData2.get(l));
            }
        }


        // The adapter is notified once after the whole rebuild, and then the empty animation and
        // message take the place of the list when nothing matched.
        parent.activity.orderAdapter.notifyDataSetChanged();
        if (parent.activity.displayedOrders.size() == 0) {
            parent.activity.emptyAnimation.setVisibility(View.VISIBLE);
            parent.activity.noRecordText.setVisibility(View.VISIBLE);
            parent.activity.listRecycler.setVisibility(View.GONE);
        } else {
            parent.activity.emptyAnimation.setVisibility(View.GONE);
            parent.activity.noRecordText.setVisibility(View.GONE);
            parent.activity.listRecycler.setVisibility(View.VISIBLE);
        }

    }

}
