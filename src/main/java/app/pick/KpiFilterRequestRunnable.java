/*
 * Copies KPI ids from a JSON array into Activity_PickList's static filter fields, then posts a KPI
 * filter request. Only entries of type kpi are considered, matched by exact name. The ids are
 * stored before the request body is built, so they stay set whatever the request's outcome. The
 * POST sends Activity_PickList.userToken as the bearer token, and a new PickListFilterCallback
 * handles the response.
 */
package app.pick;

import app.sync.ApiRequests;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KpiFilterRequestRunnable implements Runnable {
    public final PickListStatusCallback holder;
    public final JSONArray array;

    public KpiFilterRequestRunnable(PickListStatusCallback callback, JSONArray array) {
        this.holder = callback;
        this.array = array;
    }

    @Override
    public void run() {
        // Matching is exact and case-sensitive. When two kpi entries share a name, the later id
        // wins, and entries of any other type are skipped.
        for (int e = 0; e < array.length(); e++) {
            try {

                JSONObject objectItem = array.getJSONObject(e);

                if (objectItem.getString("type").equals("kpi")) {
                    if (objectItem.getString("name").equals("Inprogress")) {
                        Activity_PickList.selectedStatusFilter = objectItem.getString("id");
                        System.out.println("allpersistanceID:" + Activity_PickList.selectedStatusFilter);
                    }
                    if (objectItem.getString("name").equals("Picked Today")) {
                        Activity_PickList.selectedWarehouseFilter = objectItem.getString("id");
                        System.out.println("FulfilledpersistanceID:" + Activity_PickList.selectedWarehouseFilter);
                    }
                    if (objectItem.getString("name").equals("Total Picklist")) {
                        Activity_PickList.selectedAssigneeFilter = objectItem.getString("id");
                        System.out.println("YettopersistanceID:" + Activity_PickList.selectedAssigneeFilter);
                    }
                }
            } catch (JSONException ex) {
                // A missing type or name, or a missing id on a matched entry, ends the whole run
                // with an unchecked exception, so no request is sent.
                throw new RuntimeException(ex);
            }
        }

        Activity_PickList activity = holder.activity;

        String kpiUrl = "https://api.service-host.example/backend/api/v1/order/pick/filterkpi";
        String bearer = Activity_PickList.userToken;

        JSONObject object = new JSONObject();

        try {
            Date currentDate = new Date();

            // Create a SimpleDateFormat object and specify the desired format
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Format the current date and return it as a string
            String dateString = dateFormat.format(currentDate);

            object.put("screenid", "a53357fa-6190-4ca0-b321-39d6b8ae5d85");
            object.put("ownerid", "3fa85f64-5717-4562-b3fc-2c963f66afa6");
            object.put("tierorder", 0);
            // One timestamp string, taken once, fills the today field and all four week and month
            // bounds.
            object.put("todayDate", dateString);
            object.put("thisWeekStartDate", dateString);
            object.put("thisWeekEndDate", dateString);
            object.put("thisMonthStartDate", dateString);
            object.put("thisMonthEndDate", dateString);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        System.out.println("kpiobject:" + object.toString());


        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            okhttp3.Callback callback = new PickListFilterCallback(activity);
            apiRequests.postJsonWithToken(kpiUrl, object.toString(), bearer, callback);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
