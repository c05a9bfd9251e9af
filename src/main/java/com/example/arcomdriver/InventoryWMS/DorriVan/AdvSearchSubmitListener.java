/*
 * Applies the advanced search filters to the activity's allOrders and shows the result in
 * orderList. When the three filter fields are all empty and the date field still matches the
 * "MM/DD/YYYY" check, it only shows a toast and leaves the dialog open. Otherwise it narrows the
 * rows in four passes (transfer date, status, source warehouse, destination warehouse), refreshes
 * the adapter, switches between list and empty state and dismisses the dialog.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.ViewHelper;

import java.io.PrintStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import util.MessageUtils;
import app.cart.OrderItem;

public final class AdvSearchSubmitListener implements View.OnClickListener {

    public final AdvSearchClickListener parent;


    public AdvSearchSubmitListener(AdvSearchClickListener parent) {
        this.parent = parent;
    }


    @Override
    public final void onClick(View v) {
        // An empty string in assigneeFilter, warehouseFilter or destWarehouseFilter means that
        // filter is off.
        if (parent.activity.assigneeFilter.equals("") && parent.activity.warehouseFilter.equals("")
                && ViewHelper.hasText(parent.activity.searchDateText, "MM/DD/YYYY") && parent.activity.destWarehouseFilter.equals("")) {
            Toast.makeText(parent.activity, "Select options to search!!", Toast.LENGTH_SHORT).show();
        } else {
            String pickdate;
            // A date field still on the placeholder means no date filter; otherwise its MM/dd/yyyy
            // text is compared as it stands.
            if (ViewHelper.hasText(parent.activity.searchDateText, "MM/DD/YYYY"))
                pickdate = "";
            else
                pickdate = parent.activity.searchDateText.getText().toString();
            Activity_DorriVanList activity = parent.activity;
            String assignee = activity.assigneeFilter;
            String warehouse = activity.warehouseFilter;
            String toWarehouse = activity.destWarehouseFilter;
            System.gc();
            ArrayList<OrderItem> orderList = activity.orderList;
            // orderList is cleared here and refilled at the end. Each pass starts from the output
            // of the one before, so all chosen filters must hold together.
            orderList.clear();
            ScreenUtils.printLabeled("assigneeAdv:", assignee, System.out);
            ScreenUtils.printLabeled("warehouseAdv:", warehouse, System.out);
            ScreenUtils.printLabeled("towarehouse:", toWarehouse, System.out);
            System.out.println("pickdateAdv:" + pickdate);

            // Filter by transfer date, then status, source and destination warehouse
            ArrayList<OrderItem> byDate = new ArrayList<>();
            ArrayList<OrderItem> allOrders = activity.allOrders;
            if (pickdate.equals("")) {
                byDate.addAll(allOrders);
            } else {
                for (int i = 0; i < allOrders.size(); i++) {
                    String fulfilledDate;
                    try {
                        // parse reads from the start and ignores trailing text, so fractional
                        // seconds after the seconds field do not matter. The date is reformatted
                        // to MM/dd/yyyy and compared as text with the picked date; an unparseable
                        // date becomes "" and never matches.
                        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(allOrders.get(i).transferDate);
                        fulfilledDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        fulfilledDate = "";
                    }
                    androidx.activity.ScreenUtils.printLabeled("----------getfullfilleddate:", i, System.out);
                    System.out.println("getfullfilleddate:" + fulfilledDate);
                    if (fulfilledDate.equals(pickdate)) {
                        byDate.add(allOrders.get(i));
                    }
                }
            }
            ArrayList<OrderItem> byAssignee = new ArrayList<>();
            if (assignee.equals("")) {
                byAssignee.addAll(byDate);
            } else {
                for (int i = 0; i < byDate.size(); i++) {
                    // assigneeFilter is compared with the transfer status, which must match
                    // exactly, case included.
                    if (byDate.get(i).transferStatus.equals(assignee)) {
                        byAssignee.add(byDate.get(i));
                    }
                }
            }
            ArrayList<OrderItem> byWarehouse = new ArrayList<>();
            if (warehouse.equals("")) {
                byWarehouse.addAll(byAssignee);
            } else {
                for (int i = 0; i < byAssignee.size(); i++) {
                    PrintStream out = System.out;
                    // The source warehouse passes when its name contains the filter text,
                    // case-sensitive, so "North" matches "North Depot" but "north" does not.
                    if (((OrderItem) MessageUtils.printAndGet(new StringBuilder("getFromwarehouse:"), byAssignee.get(i).fromWarehouse, out,
                            byAssignee, i)).fromWarehouse.contains(warehouse)) {
                        byWarehouse.add(byAssignee.get(i));
                    }
                }
            }
            ArrayList<OrderItem> byToWarehouse = new ArrayList<>();
            if (toWarehouse.equals("")) {
                byToWarehouse.addAll(byWarehouse);
            } else {
                for (int i = 0; i < byWarehouse.size(); i++) {
                    // Same containment test for the destination warehouse name.
                    if (byWarehouse.get(i).toWarehouse.contains(toWarehouse)) {
                        byToWarehouse.add(byWarehouse.get(i));
                    }
                }
            }
            orderList.clear();
            orderList.addAll(byToWarehouse);
            activity.orderAdapter.notifyDataSetChanged();
            if (orderList.size() == 0) {
                activity.emptyAnimation.setVisibility(View.VISIBLE);
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.orderRecyclerView.setVisibility(View.GONE);
            } else {
                activity.emptyAnimation.setVisibility(View.GONE);
                activity.emptyText.setVisibility(View.GONE);
                activity.orderRecyclerView.setVisibility(View.VISIBLE);
            }
            // The dialog closes only on this path; the toast path above keeps it open for another
            // try.
            activity.advSearchDialog.dismiss();
        }
    }
}
