/*
 * Opens the advanced search dialog on the shipment list screen and starts three requests that fill
 * its options: shipment stages, the customer list and the shipstatus option set, each answered by
 * a callback that holds the activity. The dialog's spinners and date text are stored on the
 * activity so those callbacks and the date picker can reach them. The date picker start is reset
 * to today on each opening. The search and cancel buttons go to ApplyFilterListener and
 * CancelDialogListener, which reach the activity through this listener.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import app.network.callbacks.CustomerListCallback;
import app.network.callbacks.ShipStatusOptionsCallback;
import app.network.callbacks.ShipStatusCallback;
import app.sync.ApiRequests;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdvSearchListener implements View.OnClickListener {
    public final Activity_ShipList shipList;

    public AdvSearchListener(Activity_ShipList  shipList) {
        this.shipList = shipList;
    }

    @Override
    public final void onClick(View arg0) {

        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(shipList);

        View dialogView = shipList.getLayoutInflater().inflate(R.layout.pack_advsearch, null);
        alertDialog2.setView(dialogView);
        // A new dialog replaces advSearchDialog on every tap; the search and cancel listeners
        // dismiss whichever one is current.
        shipList.advSearchDialog = alertDialog2.create();
        shipList.advSearchDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        shipList.advSearchDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shipList.advSearchDialog.show();
        // Outside taps and back do not close it; only the dialog's buttons do.
        shipList.advSearchDialog.setCanceledOnTouchOutside(false);
        shipList.advSearchDialog.setCancelable(false);

        AppCompatButton addFilter = dialogView.findViewById(R.id.btn_search);
        AppCompatButton cancelButton = dialogView.findViewById(R.id.btn_cancel);

        AppCompatSpinner statusSpinner = dialogView.findViewById(R.id.statusSpinner);
        shipList.requestedBySpinner = dialogView.findViewById(R.id.requestedby);
        shipList.advWarehouseSpinner = dialogView.findViewById(R.id.advwarehouse);
        shipList.pickDateText = dialogView.findViewById(R.id.et_datepicker);
        AppCompatTextView dateLabel = dialogView.findViewById(R.id.dateLabel);
        AppCompatTextView statusLabel = dialogView.findViewById(R.id.shipstatus);

        dateLabel.setText("Ship date");
        statusLabel.setText("Shipment Status");

        System.out.println("optionset::");
        // The loading dialog is left for the request callbacks to dismiss.
        shipList.loadingDialog.show();
        JSONObject jsonObject = new JSONObject();

        JSONArray lstEntityId = new JSONArray();
        lstEntityId.put("F05C4D55-F922-4029-A54D-25DE4398A904");
        try {
            jsonObject.put("lstEntityId", lstEntityId);
        } catch (JSONException e) {
            // A JSON put failure here is raised as an unchecked exception, while request
            // IOExceptions below are only printed.
            throw new RuntimeException(e);
        }
        try {
            ApiRequests.getInstance().postJsonWithToken(
                    "https://api.orderhub.example/serviceapi/api/v1/order/common/getstages",
                    jsonObject.toString(), Activity_ShipList.token, new ShipStatusCallback(shipList));
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("Getwarehouselist::");
        shipList.loadingDialog.show();
        try {
            ApiRequests.getInstance().getWithTenant( "https://api.orderhub.example/serviceapi/api/v1/order/common/getallcustomer", new CustomerListCallback(shipList));

        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ApiRequests.getInstance().getOptionSetWithToken("shipstatus", Activity_ShipList.token, new ShipStatusOptionsCallback(shipList));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Read fresh on each opening, so the picker starts at today even after an earlier pick.
        final Calendar c = Calendar.getInstance();
        shipList.pickYear = c.get(Calendar.YEAR);
        shipList.pickMonth = c.get(Calendar.MONTH);
        shipList.pickDay = c.get(Calendar.DAY_OF_MONTH);
        shipList.pickDateText.setOnClickListener(new DatePickListener(this));

        addFilter.setOnClickListener(new ApplyFilterListener(this));

        cancelButton.setOnClickListener(new CancelDialogListener(this));
    }
}
