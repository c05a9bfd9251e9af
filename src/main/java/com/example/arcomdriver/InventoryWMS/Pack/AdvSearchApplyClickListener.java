/*
 * Applies the advanced search. Starting from allPackages, it keeps the packages whose packer name
 * fits the assignee filter, then those whose customer name equals the warehouse filter, then those
 * packed on the chosen date, and shows what remains through packages. A stage passes everything
 * through when its filter is empty, and the dialog closes only after a search has run.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import app.cart.OrderItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The AdvSearchApplyClickListener class is called when the apply button is clicked on the advanced search dialog.
 */
public class AdvSearchApplyClickListener implements View.OnClickListener {
    /**
     * Reaches the screen through parent.activity, whose filter fields and datePickerText were set
     * when the dialog was opened.
     */
    private final AdvSearchClickListener parent;

    AdvSearchApplyClickListener(AdvSearchClickListener advSearchClickListener) {
        this.parent = advSearchClickListener;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onClick(View view) {
        // Refuses to search while no filter is set, meaning both filter strings are empty and the
        // date field still shows its placeholder; the dialog stays open with a toast.
        if (parent.activity.assigneeFilter.equals("") && parent.activity.warehouseFilter.equals("") && parent.activity.datePickerText.getText().toString().equals("MM/DD/YYYY")) {
            Toast.makeText(parent.activity, "Select options to search!!", Toast.LENGTH_SHORT).show();

        } else {

            String pickdate = "";
            // The placeholder text counts as no date filter.
            if (parent.activity.datePickerText.getText().toString().equals("MM/DD/YYYY")) {
                pickdate = "";
            } else {
                pickdate = parent.activity.datePickerText.getText().toString();
            }
            String assigneeFilter = "";
            // "All" clears the packer filter and "Unassigned" selects packages with an empty
            // packer name. Any other value must equal the packer name exactly.
            if (parent.activity.assigneeFilter.equals("All")) {
                assigneeFilter = "";
            } else if (parent.activity.assigneeFilter.equals("Unassigned")) {
                assigneeFilter = "Unassigned";
            } else {
                assigneeFilter = parent.activity.assigneeFilter;

            }

            Activity_PackList activity = parent.activity;
            String warehouseFilter = activity.warehouseFilter;
            System.gc();
            activity.packages.clear();
            System.out.println("assigneeAdv:" + assigneeFilter);
            System.out.println("warehouseAdv:" + warehouseFilter);
            System.out.println("pickdateAdv:" + pickdate);

            // filter by packer
            ArrayList<OrderItem> assigneeMatches = new ArrayList<>();
            if (assigneeFilter.equals("")) {
                assigneeMatches.addAll(activity.allPackages);
            } else if (assigneeFilter.equals("Unassigned")) {
                for (int i = 0; i < activity.allPackages.size(); i++) {
                    // Only a packer name that is exactly "" counts as unassigned; whitespace does
                    // not.
                    if (activity.allPackages.get(i).packerName.equals("")) {
                        assigneeMatches.add(activity.allPackages.get(i));
                    }
                }
            } else {
                for (int i = 0; i < activity.allPackages.size(); i++) {
                    if (activity.allPackages.get(i).packerName.equals(assigneeFilter)) {
                        assigneeMatches.add(activity.allPackages.get(i));
                    }
                }
            }

            ArrayList<OrderItem> warehouseMatches = new ArrayList<>();
            if (warehouseFilter.equals("")) {
                warehouseMatches.addAll(assigneeMatches);
            } else {
                for (int i = 0; i < assigneeMatches.size(); i++) {
                    // The warehouse filter value is compared with each package's customer name,
                    // exactly and case-sensitively.
                    if (assigneeMatches.get(i).customerName.equals(warehouseFilter)) {
                        warehouseMatches.add(assigneeMatches.get(i));
                    }
                }
            }

            // filter by pack date, compared as MM/dd/yyyy
            ArrayList<OrderItem> dateMatches = new ArrayList<>();
            if (pickdate.equals("")) {
                dateMatches.addAll(warehouseMatches);
            } else {
                for (int i = 0; i < warehouseMatches.size(); i++) {
                    String packDate;
                    try {
                        // parse accepts a leading match and ignores trailing text, so a stored
                        // value followed by ".123" still parses. A value that fails to parse gets
                        // "" and never matches a picked date.
                        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(warehouseMatches.get(i).packDate);
                        packDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        packDate = "";
                    }
                    System.out.println("----------getfullfilleddate:" + i);
                    System.out.println("getfullfilleddate:" + packDate);
                    // Plain string comparison, so the picker text needs the same two-digit
                    // padding; dateSetListener writes it that way.
                    if (packDate.equals(pickdate)) {
                        dateMatches.add(warehouseMatches.get(i));
                    }
                }
            }

            // Replaces the shown rows with the combined result; allPackages is left unchanged, so
            // the next search starts again from the full list.
            activity.packages.clear();
            activity.packages.addAll(dateMatches);
            activity.adapterPO.notifyDataSetChanged();
            if (activity.packages.size() == 0) {
                activity.img_noInvoice.setVisibility(View.VISIBLE);
                activity.txt_no_record.setVisibility(View.VISIBLE);
                activity.rc_po.setVisibility(View.GONE);
            } else {
                activity.img_noInvoice.setVisibility(View.GONE);
                activity.txt_no_record.setVisibility(View.GONE);
                activity.rc_po.setVisibility(View.VISIBLE);
            }
            // The dialog is closed only on this path; an empty filter set leaves it open.
            parent.activity.advSearchDialog.dismiss();
        }


    }
}
