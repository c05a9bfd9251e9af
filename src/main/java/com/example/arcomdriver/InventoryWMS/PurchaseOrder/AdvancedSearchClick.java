/*
 * Opens and prepares the advanced search dialog for purchase orders. It clears the live search,
 * stores the dialog's spinners, date fields and PO number box on activity fields, starts the
 * requests that fill the filter choices, and attaches the search, cancel and date picker
 * listeners. The helper listeners reach the activity through this object's activity field.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.host.PoListManagerCallback;
import app.host.PoStatusCallback;
import app.host.VendorListCallback;
import app.sync.ApiRequests;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.Calendar;

public final class AdvancedSearchClick implements View.OnClickListener
{
    public final Activity_PoList activity;

    public AdvancedSearchClick(Activity_PoList activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        // setQuery with an empty string fires onQueryTextChange, which restores the full list.
        activity.searchView.setQuery("", false);

        AlertDialog.Builder commonDialog = new AlertDialog.Builder(activity);
        final View view = activity.getLayoutInflater().inflate(R.layout.po_advsearch, null);

        commonDialog.setView(view);
        // Stored on the activity so ApplySearchClick and CloseSearchClick can dismiss it. Touching
        // outside or pressing back does not close it.
        activity.advSearchDialog = commonDialog.create();
        activity.advSearchDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        activity.advSearchDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        activity.advSearchDialog.show();

        activity.advSearchDialog.setCanceledOnTouchOutside(false);
        activity.advSearchDialog.setCancelable(false);

        activity.vendorSpinner = view.findViewById(R.id.vendorSpinner);
        activity.requestedBySpinner = view.findViewById(R.id.requestedby);
        activity.statusSpinner = view.findViewById(R.id.statusSpinner);

        activity.filterFromDate = view.findViewById(R.id.et_datepicker);
        activity.filterToDate = view.findViewById(R.id.et_datepickerorder);
        activity.poNumberInput = view.findViewById(R.id.po_number);

        View btn_search = view.findViewById(R.id.btn_search);
        View btn_cancel = view.findViewById(R.id.btn_cancel);

        System.out.println("optionset::");
        // Three lookups start together, and each callback receives the activity. The same loading
        // dialog is shown for each request.
        activity.loadingDialog.show();
        try
        {
            ApiRequests.getInstance()
                    .getOptionSet("PurchaseOrderStatus", new PoStatusCallback(activity));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        System.out.println("Getvendorlist::");
        activity.loadingDialog.show();
        try
        {
            ApiRequests.getInstance().getWithTenant("https://api.orderdesk.example/coreapi/api/v1/order/orders/vendorname", new VendorListCallback(activity));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        try
        {
            ApiRequests.getInstance().getSalesRepWithToken(Activity_PoList.authToken, new PoListManagerCallback(activity));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Date pickers opened from this dialog start on today's date.
        Calendar calendar = Calendar.getInstance();
        activity.pickerYear = calendar.get(Calendar.YEAR);
        activity.pickerMonth = calendar.get(Calendar.MONTH);
        activity.pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

        activity.filterFromDate.setOnClickListener(new FromDatePickerClick(this));

        activity.filterToDate.setOnClickListener(new ToDatePickerClick(this));

        btn_search.setOnClickListener(new ApplySearchClick(this));

        btn_cancel.setOnClickListener(new CloseSearchClick(this));
    }
}
