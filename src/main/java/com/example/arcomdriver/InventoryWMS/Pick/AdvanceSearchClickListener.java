/*
 * Builds a new advanced search dialog on each tap and stores its spinners and date field on the
 * activity, where the request handlers and AdvSearchApplyListener find them. It then starts three
 * requests, for pick status options, users and warehouses, each with a handler given the activity,
 * and shows the loading dialog first. The warehouse row is shown only when multiWarehouse is set,
 * the picker date is seeded with today, and the date field and both buttons get listeners that
 * reach the activity through this object.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.Calendar;

import app.sync.ApiRequests;
import app.pick.ActivityPickListOrdersCallback;
import app.pick.PickListAssigneeCallback;
import app.pick.PickListWarehouseHandler;

// Opens the advanced search dialog.
public final class AdvanceSearchClickListener implements View.OnClickListener {
    /**
     * Shared with the date, apply and cancel listeners through their parent reference.
     */
    public final Activity_PickList activity;

    public AdvanceSearchClickListener(Activity_PickList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.pick_advsearch, null);
        builder.setView(view);
        activity.advSearchDialog = builder.create();
        activity.advSearchDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        // -2 is WRAP_CONTENT, so the window sizes to the dialog content in both directions.
        activity.advSearchDialog.getWindow().setLayout(-2, -2);
        activity.advSearchDialog.show();
        // Back and outside taps cannot close it; only the search and cancel buttons do.
        activity.advSearchDialog.setCanceledOnTouchOutside(false);
        activity.advSearchDialog.setCancelable(false);
        AppCompatButton buttonSearch = (AppCompatButton) view.findViewById(R.id.btn_search);
        AppCompatButton buttonCancel = (AppCompatButton) view.findViewById(R.id.btn_cancel);
        LinearLayout warehouselayout = (LinearLayout) view.findViewById(R.id.warehouseLayout);
        // Replaces the activity's references from any earlier dialog, so they point at the one
        // just shown.
        activity.statusSpinner = (AppCompatSpinner) view.findViewById(R.id.statusSpinner);
        activity.requestedBySpinner = (AppCompatSpinner) view.findViewById(R.id.requestedby);
        activity.advWarehouseSpinner = (AppCompatSpinner) view.findViewById(R.id.advwarehouse);
        activity.datePickerText = (AppCompatTextView) view.findViewById(R.id.et_datepicker);
        System.out.println("optionset::");
        activity.loadingDialog.show();
        try {
            ApiRequests.getInstance().getOptionSet("pickstatus", new ActivityPickListOrdersCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Get user API
        try {
            // Uses the static token loaded in onCreate; an IOException from starting any of these
            // requests is only printed.
            ApiRequests.getInstance().getSalesRepWithToken(Activity_PickList.userToken, new PickListAssigneeCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        //warehouse API
        System.out.println("Getwarehouselist::");
        activity.loadingDialog.show();
        try {
            ApiRequests.getInstance().getWarehouses(new PickListWarehouseHandler(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (activity.multiWarehouse) {
            warehouselayout.setVisibility(View.VISIBLE);
        } else {
            warehouselayout.setVisibility(View.GONE);
        }
        // Today's date, used as the starting date when the picker dialog is first created.
        Calendar calendar = Calendar.getInstance();
        activity.pickerYear = calendar.get(Calendar.YEAR);
        activity.pickerMonth = calendar.get(Calendar.MONTH);
        activity.pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
        activity.datePickerText.setOnClickListener(new DatePickClickListener(this));
        buttonSearch.setOnClickListener(new AdvSearchApplyListener(this));
        buttonCancel.setOnClickListener(new AdvSearchCancelListener(this));
    }
}
