/*
 * Scans a KPI array for entries of type "kpi", storing the id of the one named "Packed today" in
 * Activity_PackList.selectedStatusId and of "Order to Pack" in selectedWarehouseId, then shows the
 * activity's loading dialog and posts a filterkpi request whose response goes to
 * PurchaseKpiCallback. Both ids are static fields, shared by every Activity_PackList instance, and
 * keep their earlier values when no matching entry is found.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

/**
 * Walks the KPI array and stores the ids of the "Packed today" and
 * "Order to Pack" KPIs in {@link Activity_PackList}, then shows the loading
 * dialog and posts the {@code /order/package/filterkpi} request.
 */
public final class KpiParseRunnable implements Runnable {
    public final PackListLoadCallback owner;
    public final JSONArray kpis;

    public KpiParseRunnable(PackListLoadCallback c, JSONArray k) {
        owner = c;
        kpis = k;
    }

    @Override
    public void run() {

        // Both names are checked separately on each entry; if a name appears twice, the later
        // entry's id wins.
        for (int j = 0; j < kpis.length(); j++) {
            try {
                JSONObject eachObject = kpis.getJSONObject(j);

                // A missing "type", "name" or "id" throws JSONException, turned into a
                // RuntimeException below, which stops the scan and skips the request.
                if (eachObject.getString("type").equals("kpi")) {
                    if (eachObject.getString("name").equals("Packed today")) {
                        Activity_PackList.selectedStatusId = eachObject.getString("id");
                        System.out.println("Packed today:" + Activity_PackList.selectedStatusId);
                    }

                    if (eachObject.getString("name").equals("Order to Pack")) {
                        Activity_PackList.selectedWarehouseId = eachObject.getString("id");
                        System.out.println("totalpicks:" + Activity_PackList.selectedWarehouseId);
                    }

                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }
        // Posted after the scan even when neither KPI was found.
        apiCallGetPurchaseKpiDeposted();


    }

    private void apiCallGetPurchaseKpiDeposted() {

        Activity_PackList activity = owner.activity;
        activity.loadingDialog.show();

        JSONObject dataSet = new JSONObject();
        try {
            Date utilDate = new Date();
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String time = outputFormat.format(utilDate);

            // Screen and owner ids are constants rather than values taken from the activity.
            dataSet.put("screenid", "95f920cd-2068-406f-909d-19ef79152cbd");
            dataSet.put("ownerid", "3fa85f64-5717-4562-b3fc-2c963f66afa6");
            dataSet.put("tierorder", 0);
            // All six date fields receive the same current timestamp, so today, week and month
            // ranges all collapse to one instant.
            dataSet.put("todayDate", time);
            dataSet.put("thisWeekStartDate", time);
            dataSet.put("thisWeekEndDate", time);
            dataSet.put("thisMonthStartDate", time);
            dataSet.put("thisMonthEndDate", time);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        System.out.println("kpiobject:" + dataSet.toString());


        try {
            // An IOException is only printed; the loading dialog shown above is not dismissed on
            // that path.
            ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/api/v1/order/package/filterkpi", dataSet.toString(), Activity_PackList.accessToken,
                    new PurchaseKpiCallback(activity)

            );
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
}
