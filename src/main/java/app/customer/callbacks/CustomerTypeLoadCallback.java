/*
 * Loads customer types from a reply that is a bare JSON array into the parallel customerTypeNames
 * and customerTypeIds lists of Activity_CreateQuickCustomer. It then posts
 * SetCustomerTypeAdapterTask to bind them to the spinner. The lists are filled on OkHttp's
 * callback thread, and only the adapter assignment runs on the UI thread. Failed requests, non-2xx
 * replies and a reply that is not a JSON array leave everything as it was.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerTypeLoadCallback implements okhttp3.Callback {
    public final Activity_CreateQuickCustomer activity;

    public CustomerTypeLoadCallback(Activity_CreateQuickCustomer activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String body;
        Activity_CreateQuickCustomer activity = this.activity;
        if (response.isSuccessful()) {
            body = response.body().string();
            try {
                JSONArray array = new JSONArray(body);
                // Both lists are cleared before refilling so they stay in step when the types are
                // loaded again.
                if (activity.customerTypeNames.size() > 0) {
                    activity.customerTypeNames.clear();
                }
                if (activity.customerTypeIds.size() > 0) {
                    activity.customerTypeIds.clear();
                }
                if (array.length() > 0) {
                    // Index 0 is a placeholder with id "0", so spinner position p maps to
                    // customerTypeIds.get(p). For example, two types give names [Choose Type, A,
                    // B] and ids [0, idA, idB].
                    activity.customerTypeNames.add("Choose Type");
                    activity.customerTypeIds.add("0");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jSONObject = array.getJSONObject(i);
                        activity.customerTypeIds.add(jSONObject.getString("id"));
                        activity.customerTypeNames.add(jSONObject.getString("displayname"));
                    }
                    ArrayAdapter arrayAdapter2 = new ArrayAdapter(activity, R.layout.spinner_item, activity.customerTypeNames);
                    arrayAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    Runnable setCustomerTypeAdapterTask =new SetCustomerTypeAdapterTask(this, arrayAdapter2);
                    activity.runOnUiThread(setCustomerTypeAdapterTask);
                } else {
                    // With no types, only the placeholder is stored and no adapter is posted.
                    activity.customerTypeNames.add("Select Customer Type");
                    activity.customerTypeIds.add("0");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
