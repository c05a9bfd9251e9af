/*
 * Applies the advanced search dialog's choices. It rebuilds the activity's displayedWarehouses
 * from allWarehouses using selectedType and selectedStatus, switches between the list and the
 * no-record view, and dismisses the dialog. When neither a type nor a status is chosen, it only
 * shows a toast and leaves the dialog open. Matching is exact text equality, a status of "All"
 * matches any status, and each warehouse id is added at most once.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.Toast;

import androidx.activity.ScreenUtils;


public final class AdvSearchApplyListener implements View.OnClickListener {

    /**
     * The listener that opened the dialog; the activity is reached through it.
     */
    public final AdvSearchClickListener clickListener;

    @Override
    public void onClick(View v) {
        int searchtype;
        // Both "" means nothing is chosen, so the dialog stays open.
        if (clickListener.activity.selectedType.equals("") && clickListener.activity.selectedStatus.equals("")) {
            Toast.makeText(clickListener.activity.activityRef, "Select Type or Status", Toast.LENGTH_SHORT).show();
        } else {
            String type = clickListener.activity.selectedType;
            String status = clickListener.activity.selectedStatus;
            System.out.println("Type&Status:" + type + ";" + status);

            if (type.equals("")) {
                status.equals("");
            }

            // 1: no filter, 2: type and status, 3: type only, 4: status only
            if (type.length() > 0 && status.length() > 0) {
                searchtype = 2;
            } else {
                searchtype = 1;
            }

            // The later checks override the first one. Type "Cold" with status "" gives 1 and then
            // 3 here; status "Active" with no type gives 1 and then 4 below.
            if (type.length() > 0 && status.equals("")) {
                searchtype = 3;
            }

            if (type.equals("") && status.length() > 0) {
                searchtype = 4;
            }

            androidx.activity.ScreenUtils.printLabeled("searchtype:", searchtype, System.out);

            if (searchtype == 1) {
                clickListener.activity.displayedWarehouses.clear();
                clickListener.activity.displayedWarehouses.addAll(clickListener.activity.allWarehouses);
                clickListener.activity.warehouseAdapter.notifyDataSetChanged();
            }

            if (searchtype != 1) {
                clickListener.activity.displayedWarehouses.clear();
                // Each warehouse of allWarehouses is tested against the chosen case.
                for (int k = 0; k < clickListener.activity.allWarehouses.size(); k++) {
                    String warehouseTyoe = clickListener.activity.allWarehouses.get(k).warehousetype;
                    String warehouseStatus = clickListener.activity.allWarehouses.get(k).status;
                    ScreenUtils.printLabeled("warehousestatus:", warehouseStatus, System.out);
                    ScreenUtils.printLabeled("warehousetype:", warehouseTyoe, System.out);
                    if (searchtype == 2) {
                        // "All" drops the status test, so type "Cold" with status "All" keeps
                        // every Cold warehouse whatever its status.
                        if (status.equals("All")) {
                            if (warehouseTyoe.equals(type)) {
                                // Scanning by id skips a warehouse that was already added, so each
                                // id appears once.
                                boolean alreadyExists = false;
                                for (int i = 0; i < clickListener.activity.displayedWarehouses.size(); i++) {
                                    if (clickListener.activity.displayedWarehouses.get(i).id.equals(clickListener.activity.allWarehouses.get(k).id)) {
                                        alreadyExists = true;
                                    }
                                }
                                if (!alreadyExists) {
                                    clickListener.activity.displayedWarehouses.add(clickListener.activity.allWarehouses.get(k));
                                }
                            }
                        } else {
                            // Status and type must both match exactly, including case.
                            if (warehouseStatus.equals(status) && warehouseTyoe.equals(type)) {
                                boolean alreadyExists = false;
                                for (int i = 0; i < clickListener.activity.displayedWarehouses.size(); i++) {
                                    if (clickListener.activity.displayedWarehouses.get(i).id.equals(clickListener.activity.allWarehouses.get(k).id)) {
                                        alreadyExists = true;
                                    }
                                }
                                if (!alreadyExists) {
                                    clickListener.activity.displayedWarehouses.add(clickListener.activity.allWarehouses.get(k));
                                }
                            }
                        }
                    }
                    if (searchtype == 3) {
                        // Type only: the warehouse type must equal the chosen type.
                        if (warehouseTyoe.equals(type)) {
                            System.out.println("warehousetype inserting:" + type);
                            boolean alreadyExists = false;
                            for (int i = 0; i < clickListener.activity.displayedWarehouses.size(); i++) {
                                if (clickListener.activity.displayedWarehouses.get(i).id.equals(clickListener.activity.allWarehouses.get(k).id)) {
                                    alreadyExists = true;
                                }
                            }
                            if (!alreadyExists) {
                                clickListener.activity.displayedWarehouses.add(clickListener.activity.allWarehouses.get(k));
                            }
                        }
                    }
                    if (searchtype == 4) {
                        // Status only with "All" keeps every warehouse.
                        if (status.equals("All")) {
                            boolean alreadyExists = false;
                            for (int i = 0; i < clickListener.activity.displayedWarehouses.size(); i++) {
                                if (clickListener.activity.displayedWarehouses.get(i).id.equals(clickListener.activity.allWarehouses.get(k).id)) {
                                    alreadyExists = true;
                                }
                            }
                            if (!alreadyExists) {
                                clickListener.activity.displayedWarehouses.add(clickListener.activity.allWarehouses.get(k));
                            }
                        } else {
                            if (warehouseStatus.equals(status)) {
                                boolean alreadyExists = false;
                                for (int i = 0; i < clickListener.activity.displayedWarehouses.size(); i++) {
                                    if (clickListener.activity.displayedWarehouses.get(i).id.equals(clickListener.activity.allWarehouses.get(k).id)) {
                                        alreadyExists = true;
                                    }
                                }
                                if (!alreadyExists) {
                                    clickListener.activity.displayedWarehouses.add(clickListener.activity.allWarehouses.get(k));
                                }
                            }
                        }
                    }
                    // Called once per warehouse tested, inside the loop.
                    clickListener.activity.warehouseAdapter.notifyDataSetChanged();
                }
            }
            // An empty result shows the loading view and the no-record text and hides the list.
            if (clickListener.activity.displayedWarehouses.size() == 0) {
                clickListener.activity.loadingView.setVisibility(View.VISIBLE);
                clickListener.activity.txtNoRecord.setVisibility(View.VISIBLE);
                clickListener.activity.recyclerView.setVisibility(View.GONE);
            } else {
                clickListener.activity.loadingView.setVisibility(View.GONE);
                clickListener.activity.txtNoRecord.setVisibility(View.GONE);
                clickListener.activity.recyclerView.setVisibility(View.VISIBLE);
            }
            // Dismissed only after the list has been updated.
            clickListener.activity.advSearchDialog.dismiss();
        }
    }

    public AdvSearchApplyListener(AdvSearchClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
