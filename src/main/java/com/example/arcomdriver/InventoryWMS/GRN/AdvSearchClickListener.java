/*
 * Opens the advanced search dialog and prepares it. The dialog, its three spinners and its date
 * field are stored on the activity. Three requests fetch the "grnstatus" option set, the vendor
 * names and the warehouses, and the picker date is seeded with today. The shared progressDialog is
 * shown before each request; it is one dialog, so the repeated show calls leave it open once.
 * Filtering happens later in SearchClickListener, which reads the activity's filter fields, while
 * CancelSearchClickListener closes the dialog without filtering.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.Calendar;

import app.grn.GrnListPlannedOrdersCallback;
import app.grn.PlannedOrdersCallback;
import app.grn.VendorListCallback;
import app.sync.ApiRequests;

public final class AdvSearchClickListener implements View.OnClickListener {
    public final Activity_GRNList activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_GRNList grnList = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(grnList);
        LayoutInflater inflater = grnList.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.grn_advsearch, null);
        builder.setView(dialogLayout);
        // Stored on the activity so that SearchClickListener and CancelSearchClickListener can
        // dismiss it.
        this.activity.advSearchDialog = builder.create();
        this.activity.advSearchDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the dialog sizes
        // to its content.
        this.activity.advSearchDialog.getWindow().setLayout(-2, -2);
        this.activity.advSearchDialog.show();
        this.activity.advSearchDialog.setCanceledOnTouchOutside(false);
        // Back and outside touches do not close it; only the search and cancel buttons do.
        this.activity.advSearchDialog.setCancelable(false);
        // Reassigned on every opening, so these fields point at the newest dialog's widgets.
        this.activity.vendorSpinner = (AppCompatSpinner) dialogLayout.findViewById(R.id.vendorSpinner);
        this.activity.warehouseSpinner = (AppCompatSpinner) dialogLayout.findViewById(R.id.warehouseSpinner);
        this.activity.statusSpinner = (AppCompatSpinner) dialogLayout.findViewById(R.id.statusSpinner);
        this.activity.dateText = (AppCompatTextView) dialogLayout.findViewById(R.id.et_datepicker);
        AppCompatButton searchBtn = (AppCompatButton) dialogLayout.findViewById(R.id.btn_search);
        AppCompatButton cancel = (AppCompatButton) dialogLayout.findViewById(R.id.btn_cancel);
        System.out.println("optionset::");
        this.activity.progressDialog.show();
        try {
            ApiRequests requests = ApiRequests.getInstance();
            String str = Activity_GRNList.token;
            PlannedOrdersCallback callback = new PlannedOrdersCallback(this.activity);
            requests.getClass();
            ApiRequests.getOptionSet("grnstatus", callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("Getvendorlist::");
        this.activity.progressDialog.show();
        try {
            ApiRequests requests2 = ApiRequests.getInstance();
            VendorListCallback callback2 = new VendorListCallback(this.activity);
            requests2.getClass();
            requests2.getWithTenant("https://api.orders.example/service/api/v1/order/orders/vendorname", callback2);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        System.out.println("Getwarehouselist::");
        this.activity.progressDialog.show();
        try {
            ApiRequests requests3 = ApiRequests.getInstance();
            GrnListPlannedOrdersCallback callback3 = new GrnListPlannedOrdersCallback(this.activity);
            requests3.getClass();
            ApiRequests.getWarehouses(callback3);
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The month is zero-based, as
        // DatePickerDialog expects.
        this.activity.pickerYear = cal.get(1);
        this.activity.pickerMonth = cal.get(2);
        this.activity.pickerDay = cal.get(5);
        this.activity.dateText.setOnClickListener(new DatePickerClickListener(this));
        searchBtn.setOnClickListener(new SearchClickListener(this));
        cancel.setOnClickListener(new CancelSearchClickListener(this));
    }

    public AdvSearchClickListener(Activity_GRNList grnList) {
        this.activity = grnList;
    }
}
