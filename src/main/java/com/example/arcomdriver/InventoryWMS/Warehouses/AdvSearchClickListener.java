/*
 * Opens the advanced search dialog when tapped. It stores the new dialog in
 * activity.advSearchDialog, points the activity's typeSpinner and statusSpinner at the dialog's
 * spinners, and requests the "warehousetype" and "status" option sets. The search button then runs
 * AdvSearchApplyListener and the cancel button runs AdvSearchCancelListener; both reach the dialog
 * through this listener's activity.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.bmobile.order.R;

import java.io.IOException;

import app.warehouse.callbacks.WarehouseStatusOptionsCallback;
import app.warehouse.callbacks.DetailsCallback;
import app.sync.ApiRequests;

public final class AdvSearchClickListener implements View.OnClickListener {

    public final Activity_WarehouseList activity;

    @Override
    public void onClick(View v) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity);

        LayoutInflater i = activity.getLayoutInflater();

        View view = i.inflate(R.layout.warehouse_advsearch, null);

        b.setView(view);

        // Each tap replaces the field with a new dialog, so apply and cancel dismiss the latest
        // one.
        activity.advSearchDialog = b.create();
        activity.advSearchDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        activity.advSearchDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.advSearchDialog.show();
        activity.advSearchDialog.setCanceledOnTouchOutside(false);
        // Back and outside touches do not close it; the search and cancel buttons do.
        activity.advSearchDialog.setCancelable(false);

        // Reassigned so that code reading the activity's spinner fields reaches this dialog's
        // spinners.
        activity.typeSpinner = view.findViewById(R.id.wtypeSpinner);
        activity.statusSpinner = view.findViewById(R.id.wstatuspinner);
        AppCompatButton search = view.findViewById(R.id.btn_search);
        AppCompatButton cancel = view.findViewById(R.id.btn_cancel);

        System.out.println("optionset::");

        activity.progressDialog.show();

        try {
            // Two option-set requests go out: DetailsCallback receives the types and
            // WarehouseStatusOptionsCallback the statuses.
            ApiRequests.getInstance().getOptionSet("warehousetype", new DetailsCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("optionset::");

        activity.progressDialog.show();

        try {
            ApiRequests.getInstance().getOptionSet("status", new WarehouseStatusOptionsCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        search.setOnClickListener(new AdvSearchApplyListener(this));
        cancel.setOnClickListener(new AdvSearchCancelListener(this));
    }

    public AdvSearchClickListener(Activity_WarehouseList activity) {
        this.activity = activity;
    }
}
