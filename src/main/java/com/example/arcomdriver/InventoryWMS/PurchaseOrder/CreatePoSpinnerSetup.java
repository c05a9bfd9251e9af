/*
 * Fills the vendor spinner of an Activity_CreatePO from its vendorNames and, when any entry but
 * the first is picked, requests that vendor's details with the activity's access token. The chosen
 * position indexes both vendorNames and vendorIds, so the two lists must keep the same order. The
 * reply is handled by a CreatePoContactCallback built on the same activity.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.sync.ApiRequests;
import app.sync.ApiUrls;

import com.bmobile.order.R;

import java.io.IOException;

import app.host.CreatePoContactCallback;
import app.host.CreatePoVendorListCallback;

public final class CreatePoSpinnerSetup implements Runnable {
    public final CreatePoVendorListCallback activity;

    public CreatePoSpinnerSetup(CreatePoVendorListCallback createPoVendorListCallback) {
        this.activity = createPoVendorListCallback;
    }

    @Override
    public final void run() {
        CreatePoVendorListCallback createPoVendorListCallback = this.activity;
        // Each vendor name becomes one row drawn with spinner_item, and the open list uses the
        // support library's simple drop-down row.
        ArrayAdapter arrayAdapter = new ArrayAdapter(createPoVendorListCallback.activity.getApplicationContext(), R.layout.spinner_item, createPoVendorListCallback.activity.vendorNames);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        createPoVendorListCallback.activity.vendorSpinner.setAdapter(arrayAdapter);
        createPoVendorListCallback.activity.vendorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Position 0 only stores 0 in selectedVendorIndex and sends no request.
                if (i == 0) {
                    CreatePoSpinnerSetup.this.activity.activity.getClass();
                    CreatePoSpinnerSetup.this.activity.activity.selectedVendorIndex = 0;
                } else {
                    Activity_CreatePO createPoActivity = CreatePoSpinnerSetup.this.activity.activity;
                    adapterView.getSelectedItem().toString();
                    createPoActivity.getClass();
                    Activity_CreatePO vendorActivity = CreatePoSpinnerSetup.this.activity.activity;
                    vendorActivity.selectedVendorIndex = i;
                    // Picking the third row gives i = 2, so vendorIds.get(2) is requested;
                    // vendorIds must have an entry at every position vendorNames shows.
                    String vendorId = vendorActivity.vendorIds.get(i);
                    try {
                        // The query string is sent as written: BypassCache=true and a
                        // SlidingExpiration of 02:00:00 with its colons URL-encoded.
                        ApiRequests.getInstance().getWithToken(ApiUrls.vendorUrl +vendorId+ "?BypassCache=true&SlidingExpiration=02%3A00%3A00",
                                CreatePoSpinnerSetup.this.activity.activity.accessToken,
                                new CreatePoContactCallback(CreatePoSpinnerSetup.this.activity.activity));
                    } catch (IOException e) {
                        // A failed request is only logged, and selectedVendorIndex already holds
                        // the new position.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
