/*
 * Shows a non-cancelable dialog for one product line of Activity_RouteLoadingWMS and lets the user
 * toggle it between loaded and not loaded. The button label and loaded-quantity text follow the
 * loadStatus captured at construction. A click flips loadedProducts at position and refreshes
 * productAdapter. It then sets the same status on every orderNames row whose size equals
 * productCode and whose path equals locationCode, adds or removes one addedNames entry per such
 * row, and dismisses the dialog.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;

import com.bmobile.order.R;

public final class LoadMultiAlertTask implements Runnable {

    public final Activity_RouteLoadingWMS wmsActivity;
    public final String quantity;
    public final String productName;
    public final String warehouseLocation;
    public final String loadStatus;
    /**
     * Kept as text and parsed only when the button is clicked.
     */
    public final String position;
    public final String productCode;
    public final String locationCode;

    public LoadMultiAlertTask(Activity_RouteLoadingWMS wmsActivity, String quantity, String productName, String warehouseLocation, String loadStatus, String position, String productCode, String locationCode) {
        this.wmsActivity = wmsActivity;
        this.quantity = quantity;
        this.productName = productName;
        this.warehouseLocation = warehouseLocation;
        this.loadStatus = loadStatus;
        this.position = position;
        this.productCode = productCode;
        this.locationCode = locationCode;
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        Activity_RouteLoadingWMS activity = this.wmsActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View loadView = inflater.inflate(R.layout.activity_addload_alert, null);
        AlertDialog.Builder alertParams = builder;
        alertParams.setView(loadView);
        alertParams.setCancelable(false);
        AlertDialog create = ScreenUtils.showDialog(builder, false);

        AppCompatImageView closeImg = loadView.findViewById(R.id.close_img);
        AppCompatButton btnLoadMulti = loadView.findViewById(R.id.btn_LoadMulti);
        TextView pdName = (AppCompatTextView) loadView.findViewById(R.id.pd_name_tv);
        TextView reqTV = (AppCompatTextView) loadView.findViewById(R.id.req_tv);
        TextView reqloadTV = (AppCompatTextView) loadView.findViewById(R.id.req2_tv);
        TextView qtyTV = (AppCompatTextView) loadView.findViewById(R.id.tv_qty);
        AppCompatTextView wareHouseTv = loadView.findViewById(R.id.warehouse_tv);

        String quantity = this.quantity;
        reqTV.setText("Requested quantity : " + quantity);
        // Overwritten below by the text that depends on loadStatus.
        reqloadTV.setText("Loaded quantity : " + quantity);
        qtyTV.setText(quantity);
        pdName.setText(this.productName);
        MessageUtils.appendAndSetText(new StringBuilder("Warehouse Location : "), this.warehouseLocation, wareHouseTv);

        String textstr;
        // Only exactly "Loaded" counts as loaded. Any other value, including "NotLoaded" or an
        // empty string, shows Load Truck with a loaded quantity of 0.
        if (this.loadStatus.equals("Loaded")) {
            btnLoadMulti.setText("UnLoad Truck");
            textstr = "Loaded quantity : " + quantity;
        } else {
            btnLoadMulti.setText("Load Truck");
            textstr = "Loaded quantity : 0";
        }
        reqloadTV.setText(textstr);

        // Closing only dismisses the dialog; no state changes.
        closeImg.setOnClickListener(new LoadAlertDismissListener(create));
        btnLoadMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View v) {
                // The branch follows the status captured when the task was built, not the current
                // value in loadedProducts, so an outdated dialog can set the same status again.
                if (LoadMultiAlertTask.this.loadStatus.equals("Loaded")) {
                    // position is a string index into loadedProducts. It must parse as an int within
                    // range, or the click throws.
                    LoadMultiAlertTask.this.wmsActivity.loadedProducts.get(Integer.parseInt(LoadMultiAlertTask.this.position)).loadStatus = "NotLoaded";
                    LoadMultiAlertTask.this.wmsActivity.productAdapter.notifyDataSetChanged();

                    for (int i = 0; i < LoadMultiAlertTask.this.wmsActivity.orderNames.size(); i++) {
                        // Both keys must match, and every matching row is updated, not just the
                        // first. Example: productCode P1 and locationCode L1 with two rows of (P1,
                        // L1) removes two entries from addedNames.
                        if (LoadMultiAlertTask.this.wmsActivity.orderNames.get(i).size.equals(LoadMultiAlertTask.this.productCode) && LoadMultiAlertTask.this.wmsActivity.orderNames.get(i).path.equals(LoadMultiAlertTask.this.locationCode)) {
                            LoadMultiAlertTask.this.wmsActivity.orderNames.get(i).status = "NotLoaded";
                            // For each matching location row, one entry is removed from the front
                            // of addedNames. If the list runs out, this throws
                            // IndexOutOfBoundsException.
                            LoadMultiAlertTask.this.wmsActivity.addedNames.remove(0);
                        }
                    }
                } else {
                    LoadMultiAlertTask.this.wmsActivity.loadedProducts.get(Integer.parseInt(LoadMultiAlertTask.this.position)).loadStatus = "Loaded";
                    LoadMultiAlertTask.this.wmsActivity.productAdapter.notifyDataSetChanged();

                    for (int i = 0; i < LoadMultiAlertTask.this.wmsActivity.orderNames.size(); i++) {
                        if (LoadMultiAlertTask.this.wmsActivity.orderNames.get(i).size.equals(LoadMultiAlertTask.this.productCode) && LoadMultiAlertTask.this.wmsActivity.orderNames.get(i).path.equals(LoadMultiAlertTask.this.locationCode)) {
                            LoadMultiAlertTask.this.wmsActivity.orderNames.get(i).status = "Loaded";
                            // One "Loaded" marker is added per matching location row, so
                            // addedNames' size tracks the loaded location rows.
                            LoadMultiAlertTask.this.wmsActivity.addedNames.add("Loaded");
                        }
                    }
                }
                // Reached after either branch; an exception above leaves the dialog open.
                create.dismiss();

            }
        });
    }
}
