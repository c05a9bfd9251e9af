/*
 * Opens the advanced search dialog and starts filling it. Each tap builds a new non-cancelable
 * dialog and stores it, with its status, date and warehouse views, on the activity. It then
 * requests the inventory status option set and the warehouse list, whose handlers receive the
 * activity. Finally it seeds the picker date with today and wires the date field and the search
 * and cancel buttons to listeners that reach the activity through this object.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import app.sync.ApiRequests;
import app.dorrivan.handlers.SourceListCallback;
import app.dorrivan.handlers.StatusOptionsCallback;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.Calendar;

public final class AdvSearchClickListener implements View.OnClickListener {

    /**
     * The child listeners read the activity through this field.
     */
    public final Activity_DorriVanList activity;


    public AdvSearchClickListener(Activity_DorriVanList activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View adv = activity.getLayoutInflater().inflate(R.layout.dorrivan_advsearch, null);
        builder.setView(adv);
        activity.advSearchDialog = builder.create();
        activity.advSearchDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        activity.advSearchDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.advSearchDialog.show();
        activity.advSearchDialog.setCanceledOnTouchOutside(false);
        activity.advSearchDialog.setCancelable(false);
        AppCompatButton search_btn = adv.findViewById(R.id.btn_search);
        AppCompatButton cancel_btn = adv.findViewById(R.id.btn_cancel);
        activity.statusSpinner = adv.findViewById(R.id.statusSpinner);
        activity.searchDateText = adv.findViewById(R.id.et_datepicker);
        activity.sourceWarehouseSpinner = adv.findViewById(R.id.warehouseSpinnerSource);
        activity.destWarehouseSpinner = adv.findViewById(R.id.WarehouseSpinnerDestination);

        // The status request does not show loadingDialog; the warehouse request below does, and
        // leaves dismissing it to the response path.
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            StatusOptionsCallback res = new StatusOptionsCallback(activity);
            apiRequests.getOptionSetWithToken("inventorystatus", Activity_DorriVanList.token, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("Getwarehouselist::");
        activity.loadingDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            SourceListCallback res = new SourceListCallback(activity);
            apiRequests.getWarehouses(res);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is 0-based, the form DatePickerDialog expects.
        final Calendar c = Calendar.getInstance();
        activity.pickerYear = c.get(Calendar.YEAR);
        activity.pickerMonth = c.get(Calendar.MONTH);
        activity.pickerDay = c.get(Calendar.DAY_OF_MONTH);
        activity.searchDateText.setOnClickListener(new DatePickerClickListener(this));
        search_btn.setOnClickListener(new AdvSearchSubmitListener(this));
        cancel_btn.setOnClickListener(new AdvSearchCancelListener(this));
    }
}
