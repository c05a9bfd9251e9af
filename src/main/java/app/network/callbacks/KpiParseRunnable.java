/*
 * Reads an array of KPI definitions and stores the ids of three named KPI entries in static filter
 * fields of the ship-list activity. It then builds a request body with a fixed screen, owner and
 * tier plus the current timestamp. It posts that body with the activity's static token, and a
 * PurchaseFilterCallback for the same activity handles the reply. The static fields are set before
 * the request is sent.
 */
package app.network.callbacks;

import android.annotation.SuppressLint;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

public final class KpiParseRunnable implements Runnable {
    public final JSONArray kpiArray;
    public final ShipListCallback callback;


    public KpiParseRunnable(ShipListCallback callback, JSONArray kpiArray) {
        this.callback = callback;
        this.kpiArray = kpiArray;
    }

    @Override
    public final void run() {
        // Only entries whose type is "kpi" and whose name matches one of the three strings change
        // a field. A later match overwrites an earlier one. A missing key is rethrown unchecked
        // and ends the run before any request is sent.
        for (int i = 0; i < kpiArray.length(); i++) {
            try {
                JSONObject jsonObject = kpiArray.getJSONObject(i);
                if (jsonObject.getString("type").equals("kpi")) {
                    if (jsonObject.getString("name").equals("Delivered today"))
                        Activity_ShipList.customerFilter = jsonObject.getString("id");
                    if (jsonObject.getString("name").equals("Total Shipment"))
                        Activity_ShipList.statusFilter = jsonObject.getString("id");
                    if (jsonObject.getString("name").equals("Shipped today"))
                        Activity_ShipList.carrierFilter = jsonObject.getString("id");
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        Activity_ShipList shipActivity = callback.activity;
        String token = Activity_ShipList.token;
        JSONObject jsonObject = new JSONObject();
        try {
            // One timestamp is taken and formatted once, so today and every week and month bound
            // in the body carry the same value.
            Date date = new Date();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String formattedDate = formatter.format(date);

            jsonObject.put("screenid", "fe1ce3e6-231b-4aa9-a3b9-59cd19b937b5");
            jsonObject.put("ownerid", "3fa85f64-5717-4562-b3fc-2c963f66afa6");
            jsonObject.put("tierorder", 0);
            jsonObject.put("todayDate", formattedDate);
            jsonObject.put("thisWeekStartDate", formattedDate);
            jsonObject.put("thisWeekEndDate", formattedDate);
            jsonObject.put("thisMonthStartDate", formattedDate);
            jsonObject.put("thisMonthEndDate", formattedDate);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        System.out.println("kpiobject:" + jsonObject.toString());
        try {
            // An IOException while starting the request is only printed, and no filter callback
            // follows.
            ApiRequests.getInstance().postJsonWithToken("https://api.fleetdesk.example/fleetapi/api/v1/order/ship/filterkpi", jsonObject.toString(), Activity_ShipList.token, new PurchaseFilterCallback(shipActivity));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
