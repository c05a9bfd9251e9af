/*
 * Wires the from-warehouse and to-warehouse spinners to the activity's shared lists. The source
 * spinner shows warehouseLabels, with ids in warehouseNames at the same index. Choosing a source
 * rebuilds pendingTransfers (names shown by the destination spinner) and approvedTransfers (ids at
 * matching indexes) without that source, clears chosen products, and refreshes dropdownAdapter.
 * Position 0 on either spinner means no choice and clears the related label and id. A source
 * selection handled while dropdownAdapter is still null returns before refreshing the destination.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.dorrivan.handlers.WarehouseListCallback;

/**
 * Configures the from-warehouse and to-warehouse spinners with their adapters
 * and item-selected listeners.
 */
public final class SpinnerSetupTask implements Runnable {

    /**
     * Supplies the activity whose spinners, lists and filter fields both listeners read and write.
     */
    public final WarehouseListCallback spinnerHolder;

    public SpinnerSetupTask(WarehouseListCallback spinnerHolder) {
        this.spinnerHolder = spinnerHolder;
    }

    public void run() {
        // ---- 1. Configure the "from warehouse" spinner ----
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                spinnerHolder.activity.getApplicationContext(),
                R.layout.spinner_item,
                spinnerHolder.activity.warehouseLabels);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerHolder.activity.fromWarehouseSpinner.setAdapter(adapter);
        spinnerHolder.activity.fromWarehouseSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View itemView, int position, long id) {
                        Activity_DorriVanList activity = spinnerHolder.activity;
                        ArrayAdapter<String> toAdapter;
                        // Position 0 resets the source: the label and id are cleared, the
                        // destination goes back to 0, and both destination lists are refilled from
                        // the full sourceWarehouseNames and destWarehouseNames.
                        if (position == 0) {
                            activity.warehouseFilter = "";
                            activity.statusIndex = 0;
                            activity.fromWarehouseId = "";
                            // The null check skips the reset when no card adapter exists;
                            // otherwise a change of source empties the chosen products.
                            if (activity.cardAdapter != null) {
                                activity.selectedProducts.clear();
                                activity.cardAdapter.notifyDataSetChanged();
                            }
                            activity.toWarehouseSpinner.setSelection(0);
                            activity.pendingTransfers.clear();
                            activity.approvedTransfers.clear();
                            activity.approvedTransfers.addAll(activity.destWarehouseNames);
                            activity.pendingTransfers.addAll(activity.sourceWarehouseNames);
                            toAdapter = activity.dropdownAdapter;
                            // With no destination adapter, the listener stops here, after the
                            // lists have already been rebuilt.
                            if (toAdapter == null) {
                                return;
                            }
                        } else {
                            // warehouseFilter keeps the shown label and statusIndex the position.
                            activity.warehouseFilter = parentView.getSelectedItem().toString();
                            activity.statusIndex = position;
                            // warehouseNames (the ids) is indexed in step with warehouseLabels, so position
                            // maps straight to an id.
                            activity.fromWarehouseId = activity.warehouseNames.get(position);
                            // If the new source label equals the chosen destination label, the
                            // destination is reset to 0, so one warehouse is not both source and
                            // destination.
                            if (activity.destWarehouseFilter.equals(activity.warehouseFilter)) {
                                activity.toWarehouseSpinner.setSelection(0);
                            }
                            if (activity.cardAdapter != null) {
                                activity.selectedProducts.clear();
                                activity.cardAdapter.notifyDataSetChanged();
                            }
                            activity.pendingTransfers.clear();
                            activity.approvedTransfers.clear();
                            // Offer every warehouse except the chosen source as a destination
                            for (int i = 0; i < activity.sourceWarehouseNames.size(); i++) {
                                // Names and ids are added as pairs, so approvedTransfers stays
                                // index-aligned with pendingTransfers, which the destination
                                // adapter displays.
                                if (!activity.destWarehouseNames.get(i).equals(activity.fromWarehouseId)) {
                                    activity.approvedTransfers.add(activity.destWarehouseNames.get(i));
                                    activity.pendingTransfers.add(activity.sourceWarehouseNames.get(i));
                                }
                            }
                            toAdapter = activity.dropdownAdapter;
                            if (toAdapter == null) {
                                return;
                            }
                        }
                        // Redraws the destination spinner after either branch has rebuilt
                        // pendingTransfers.
                        toAdapter.notifyDataSetChanged();
                        // This is skipped for position 0 and when the labels match, both cases
                        // where the destination was already set to 0.
                        if (position != 0 && !activity.destWarehouseFilter.equals(activity.warehouseFilter)) {
                            // Keep the chosen destination selected at its new index in the rebuilt list
                            int keep = activity.toWarehouseId.isEmpty()
                                    ? 0 : activity.approvedTransfers.indexOf(activity.toWarehouseId);
                            // indexOf gives -1 if the kept id is no longer offered, and that falls
                            // back to 0; an id that moved from index 2 to 1 is reselected at 1.
                            activity.toWarehouseSpinner.setSelection(keep < 0 ? 0 : keep);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }
                });

        // ---- 2. Configure the "to warehouse" spinner ----
        spinnerHolder.activity.dropdownAdapter = new ArrayAdapter<>(
                spinnerHolder.activity.getApplicationContext(),
                R.layout.spinner_item,
                spinnerHolder.activity.pendingTransfers);
        // dropdownAdapter is built over pendingTransfers itself, so the source listener's in-place
        // rebuilds show once it is notified.
        spinnerHolder.activity.dropdownAdapter
                .setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerHolder.activity.toWarehouseSpinner
                .setAdapter(spinnerHolder.activity.dropdownAdapter);
        spinnerHolder.activity.toWarehouseSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View itemView, int position, long id) {
                        Activity_DorriVanList activity = spinnerHolder.activity;
                        // Position 0 clears the destination; any other position takes its id from
                        // approvedTransfers, which is aligned with the filtered list.
                        if (position == 0) {
                            activity.destWarehouseFilter = "";
                            activity.pageIndex = 0;
                            activity.toWarehouseId = "";
                        } else {
                            activity.destWarehouseFilter = parentView.getSelectedItem().toString();
                            activity.pageIndex = position;
                            activity.toWarehouseId = activity.approvedTransfers.get(position);
                            // Picking the current source's label as destination resets the spinner
                            // to 0, which reports position 0 to this listener and clears the
                            // fields just set.
                            if (activity.destWarehouseFilter.equals(activity.warehouseFilter)) {
                                activity.toWarehouseSpinner.setSelection(0);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }
                });
    }
}
