/*
 * Opens the advanced search dialog each time the button is clicked and wires up its controls. The
 * new dialog, its spinners and its date field are stored on the activity, so the request callbacks
 * and the apply, cancel and date listeners work on the latest dialog. Two requests start next: one
 * for assignees using the stored token, and one for the customer list, with the activity passed to
 * each callback. The picker's starting date is reset to today on every open.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;

import com.bmobile.order.R;

import app.sync.ApiRequests;

import java.io.IOException;
import java.util.Calendar;

import app.pack.callback.AssigneeListCallback;
import app.pack.callback.PlannedOrdersCallback;

/**
 * The AdvSearchClickListener class is called when the Advanced Search button is clicked.
 */
public class AdvSearchClickListener implements View.OnClickListener {
    /**
     * Package-private so the apply, cancel and date listeners can reach the screen through
     * parent.activity.
     */
    final Activity_PackList activity;

    AdvSearchClickListener(Activity_PackList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View popup = activity.getLayoutInflater().inflate(R.layout.pack_advsearch, null);
        builder.setView(popup);
        activity.advSearchDialog = builder.create();
        // The window animation is set on the attributes before show, so it applies when the dialog
        // appears.
        activity.advSearchDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        activity.advSearchDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.advSearchDialog.show();
        // Neither outside touches nor the back key close the dialog; only cancel or an apply that
        // runs a search does.
        activity.advSearchDialog.setCanceledOnTouchOutside(false);
        activity.advSearchDialog.setCancelable(false);
        final AppCompatButton apply = popup.findViewById(R.id.btn_search);
        final AppCompatButton cancelbutton = popup.findViewById(R.id.btn_cancel);
        AppCompatSpinner statusSpinner = popup.findViewById(R.id.statusSpinner);
        activity.requestedBySpinner = popup.findViewById(R.id.requestedby);
        activity.warehouseSpinner = popup.findViewById(R.id.advwarehouse);
        activity.datePickerText = popup.findViewById(R.id.et_datepicker);
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            apiRequests.getSalesRepWithToken(Activity_PackList.accessToken, new AssigneeListCallback(activity));

        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("Getwarehouselist::");


        // The loading dialog is dismissed here only if sending throws; otherwise its dismissal is
        // left to the callback.
        activity.loadingDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            apiRequests.getWithTenant("https://api.orders.example/coreapi/api/v1/order/common/getallcustomer", new PlannedOrdersCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
            activity.loadingDialog.dismiss();
        }

        Calendar cal = Calendar.getInstance();
        // Today's date becomes the picker's starting value, with a zero-based month.
        activity.pickYear = cal.get(Calendar.YEAR);
        activity.pickMonth = cal.get(Calendar.MONTH);
        activity.pickDay = cal.get(Calendar.DAY_OF_MONTH);
        activity.datePickerText.setOnClickListener(new DatePickClickListener(this));

        apply.setOnClickListener(new AdvSearchApplyClickListener(this));

        cancelbutton.setOnClickListener(new AdvSearchCancelClickListener(this));

    }
}
