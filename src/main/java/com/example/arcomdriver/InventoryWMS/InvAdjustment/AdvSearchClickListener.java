/*
 * Opens the advanced search dialog. Each tap builds a new dialog and stores it, along with its
 * spinners and its date field, in the activity's shared fields. It then starts the requests that
 * fill the dialog's choices and wires the date, search and cancel buttons to helpers, which reach
 * the activity through this object's activity field.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;

import com.bmobile.order.R;

import app.inventory.adjust.ManagerListCallback;

import java.io.IOException;
import java.util.Calendar;

import app.sync.ApiRequests;

public final class AdvSearchClickListener implements View.OnClickListener {
    public final Activity_InvAdjustmentList activity;

    public AdvSearchClickListener(Activity_InvAdjustmentList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is inflated on every tap, and it replaces any earlier one held in
        // advSearchDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.advsearch_inv_adjustment, null);
        builder.setView(view);
        activity.advSearchDialog = builder.create();
        WindowManager.LayoutParams wlp = activity.advSearchDialog.getWindow().getAttributes();
        wlp.windowAnimations = R.style.AnimateDialog_In;
        activity.advSearchDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        activity.advSearchDialog.show();
        activity.advSearchDialog.setCanceledOnTouchOutside(true);
        activity.advSearchDialog.setCancelable(true);

        AppCompatButton searchBtn = view.findViewById(R.id.btn_search), cancelBtn = view.findViewById(R.id.btn_cancel);
        final AppCompatSpinner status = view.findViewById(R.id.statusSpinner);

        // These assignments overwrite fields that the create dialog also uses, so code that fills
        // warehouseSpinner works on this dialog from now on.
        activity.requestedBySpinner = view.findViewById(R.id.requestedby);
        activity.warehouseSpinner = view.findViewById(R.id.advwarehouse);
        activity.datePickerText = view.findViewById(R.id.et_datepicker);
        try {
            ApiRequests request = ApiRequests.getInstance();
            // The requested-by choices come through ManagerListCallback and the reasons through
            // loadReasons, each as its own request.
            request.getSalesRepWithToken(Activity_InvAdjustmentList.authToken, new ManagerListCallback(activity));

        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.loadReasons();
        // Today's date is stored in the activity so that the date picker opens on it.
        final Calendar c = Calendar.getInstance();
        activity.pickYear = c.get(Calendar.YEAR);
        activity.pickMonth = c.get(Calendar.MONTH);
        activity.pickDay = c.get(Calendar.DAY_OF_MONTH);

        activity.datePickerText.setOnClickListener(new OpenDatePickerListener(this));
        searchBtn.setOnClickListener(new ApplyFilterListener(this));
        cancelBtn.setOnClickListener(new CancelFilterListener(this));
    }
}
