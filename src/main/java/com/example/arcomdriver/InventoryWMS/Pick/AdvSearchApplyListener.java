/*
 * Applies the advanced search choices held on Activity_PickList to its pick list. If all three
 * filter strings are empty and the date check against "MM/DD/YYYY" holds, it only shows a toast
 * and leaves the dialog open. Otherwise it narrows allPicks in four passes, status, assignee,
 * warehouse, then pick date, each copying its input unchanged when its value is empty and
 * otherwise keeping exact matches. The result replaces pickList, the adapter is refreshed, the
 * empty state is toggled and the dialog is dismissed.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.ViewHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.cart.OrderItem;

// Handles the "Apply" functionality of the advanced search dialog.
public final class AdvSearchApplyListener implements View.OnClickListener {
    /**
     * Gives access to the activity whose filter fields, lists and dialog this listener reads and
     * changes.
     */
    public final AdvanceSearchClickListener parent;

    public AdvSearchApplyListener(AdvanceSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        //handle empty
        Activity_PickList activity= this.parent.activity;
        if (activity.statusFilter.equals("") && activity.assigneeFilter.equals("")
                && activity.warehouseFilter.equals("") && ViewHelper.showsText(activity.datePickerText,"MM/DD/YYYY")){
            Toast.makeText(activity, "Select options to search!!",
                    Toast.LENGTH_SHORT).show();
        } else {

            String pickDateFpicker;
            if (ViewHelper.showsText(activity.datePickerText,"MM/DD/YYYY"))
                pickDateFpicker="";
            else
                pickDateFpicker =activity.datePickerText.getText().toString();
            String statusFinal;
            // Choosing "All" clears the status filter, so every pick passes the first pass.
            if (activity.statusFilter.equals("All")){
                statusFinal="";
            }else{
                statusFinal=activity.statusFilter;
            }
            String assigneeFinal=activity.assigneeFilter;
            String warehouseFinal=activity.warehouseFilter;
            System.gc();
            activity.pickList.clear();
            System.out.println("statusAdv:" + statusFinal);
            System.out.println("assigneeAdv:" + assigneeFinal);
            System.out.println("warehouseAdv:" + warehouseFinal);
            System.out.println("pickdateAdv:" + pickDateFpicker);
            ArrayList<OrderItem> filterList_categ = new ArrayList<>();
            // Comparisons in these passes are exact and case-sensitive, unlike the search box's
            // substring match; a status filter "Open" keeps a pick whose pickStatusName is "Open"
            // but not one with "open".
            if (statusFinal.equals("")) {
                filterList_categ.addAll(activity.allPicks);
            } else {

                for (int i = 0; i < activity.allPicks.size(); i++) {
                    System.out.println("getPickstatus:" + activity.allPicks.get(i).pickStatusName);
                    OrderItem orderModel = activity.allPicks.get(i);
                    if (orderModel.pickStatusName.equals(statusFinal)) {
                        orderModel = activity.allPicks.get(i);
                        filterList_categ.add(orderModel);
                    }
                }
            }
            // Works on the status result, so each later pass can only remove picks.
            ArrayList<OrderItem> filterList_biztype = new ArrayList<>();
            if (assigneeFinal.equals("")) {
                filterList_biztype.addAll(filterList_categ);
            } else {
                for (int i = 0; i < filterList_categ.size(); i++) {
                    if (filterList_categ.get(i).assigneeName.equals(assigneeFinal)) {
                        OrderItem orderModel = filterList_categ.get(i);
                        filterList_biztype.add(orderModel);
                    }
                }
            }
            ArrayList<OrderItem> filterList_fleet = new ArrayList<>();
            if (warehouseFinal.equals("")) {
                filterList_fleet.addAll(filterList_biztype);
            } else {
                for (int i = 0; i < filterList_biztype.size(); i++) {
                    if (filterList_biztype.get(i).warehouseName.equals(warehouseFinal)) {
                        OrderItem orderModel = filterList_biztype.get(i);
                        filterList_fleet.add(orderModel);
                    }
                }
            }
            ArrayList<OrderItem> filterList_assignDate = new ArrayList<>();
            if (pickDateFpicker.equals("")) {
                filterList_assignDate.addAll(filterList_fleet);
            } else {
                // pickDate is parsed with the first pattern and rewritten as MM/dd/yyyy, the form
                // dateSetListener writes, so the two strings can be compared; parse reads only the
                // leading part, so text after the seconds is ignored.
                SimpleDateFormat imdateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                String dateFormatFinal = "MM/dd/yyyy";
                SimpleDateFormat outdateFormat = new SimpleDateFormat(dateFormatFinal);

                Date date = null;
                String strDate;
                for (int i = 0; i < filterList_fleet.size(); i++) {
                    try {
                        date = imdateFormat.parse(filterList_fleet.get(i).pickDate);
                        strDate = outdateFormat.format(date);
                    } catch (ParseException e) {
                        // An unparseable pickDate becomes "", which never equals a chosen date, so
                        // that pick is left out.
                        strDate = "";
                        e.printStackTrace();
                    }
                    if (strDate.equals(pickDateFpicker)) {
                        OrderItem orderModel = filterList_fleet.get(i);
                        filterList_assignDate.add(orderModel);
                    }
                }
            }
            // Cleared again before filling so the final list holds only this result.
            activity.pickList.clear();
            activity.pickList.addAll(filterList_assignDate);
            activity.pickAdapter.refresh();
            if (activity.pickList.size() == 0) {
                activity.noInvoiceAnimation.setVisibility(View.VISIBLE);
                activity.noRecordText.setVisibility(View.VISIBLE);
                activity.pickRecyclerView.setVisibility(View.GONE);
            } else {
                activity.noInvoiceAnimation.setVisibility(View.GONE);
                activity.noRecordText.setVisibility(View.GONE);
                activity.pickRecyclerView.setVisibility(View.VISIBLE);
            }
            // Dismissed only on this path; the empty-choice branch keeps the dialog open.
            activity.advSearchDialog.dismiss();
        }
    }
}
