/*
 * Parses the KPI reply on the UI thread as a JSON array of objects with "persistanceid" and
 * "count". The count of the entry whose id equals Activity_PackList.selectedStatusId goes into
 * todaypack, and the count of the entry matching selectedWarehouseId goes into ordertopack.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PackCountsUpdater implements Runnable {
    public final PurchaseKpiCallback callback;
    public final String body;

    public PackCountsUpdater(PurchaseKpiCallback callback, String body) {
        this.callback = callback;
        this.body     = body;
    }

    @Override
    public final void run() {
        try {
            JSONArray jsonArray = new JSONArray(body);
            System.out.println("todaypicks:" + Activity_PackList.selectedStatusId);
            System.out.println("totalpicks:" + Activity_PackList.selectedWarehouseId);
            for (int i = 0, n = jsonArray.length(); i < n; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                System.out.println("Package persistanceid:" + jsonObject.getString("persistanceid"));

                // Example: with selectedStatusId "a" and the body
                // [{"persistanceid":"a","count":"5"}], todaypack shows 5. Entries matching neither
                // id change nothing, and if several match, the last one wins.
                if (Activity_PackList.selectedStatusId.equals(jsonObject.getString("persistanceid"))) {
                    callback.activity.todaypack.setText(jsonObject.getString("count"));
                }
                if (Activity_PackList.selectedWarehouseId.equals(jsonObject.getString("persistanceid"))) {
                    callback.activity.ordertopack.setText(jsonObject.getString("count"));
                }
            }
        } catch (JSONException e) {
            // A malformed body or a missing key stops the loop at that entry; counts already
            // written stay on screen.
            e.printStackTrace();
        }
    }
}
