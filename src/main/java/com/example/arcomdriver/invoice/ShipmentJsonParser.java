package com.example.arcomdriver.invoice;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShipmentJsonParser implements Runnable {
    public final String json;
    public ShipmentJsonParser(String json) {
        this.json = json;
    }
    @Override
    public final void run() {
            // A missing "data", "submitdate", "deliveryshipmenttypeid" or "warehouseid" key, or
            // malformed JSON, throws JSONException. The exception is caught and printed, and run()
            // returns normally.
            try {
                // Parse the root object
                JSONObject rootObject = new JSONObject(json);

                // Extract the "data" object
                JSONObject dataObject = rootObject.getJSONObject("data");

                String submitDate = dataObject.getString("submitdate");
                // Check if "shipments" exists and is not null
                if (dataObject.has("shipments") && !dataObject.isNull("shipments")) {
                    JSONObject shipments = dataObject.getJSONObject("shipments");

                    String shipmentTypeId = shipments.getString("deliveryshipmenttypeid");
                    // Reads the activity's static tab layout; the value is not used
                    TabLayout tabLayout = ActivityInvoiceDetails.tabLayout;
                    String warehouseId = shipments.getString("warehouseid");

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

    }
}
