/*
 * Loads customer types for Activity_UpdateMasterCustomer from a reply that is a bare JSON array
 * into the parallel customerTypeNames and customerTypeIds lists. It then posts
 * SetCustomerGroupAdapterTask, which binds the spinner and selects the customer's current type by
 * name. The lists are filled on OkHttp's callback thread. Failures, non-2xx replies and a reply
 * that is not a JSON array change nothing.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCustomerTypeCallback implements okhttp3.Callback {
    public final Activity_UpdateMasterCustomer activity;

    public UpdateCustomerTypeCallback(Activity_UpdateMasterCustomer activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String body;
        Activity_UpdateMasterCustomer activity = this.activity;
        if (response.isSuccessful()) {
            body = response.body().string();
            try {
                JSONArray jSONArray = new JSONArray(body);
                // Both lists are cleared before refilling so a reload keeps names and ids aligned.
                if (activity.customerTypeNames.size() > 0) {
                    activity.customerTypeNames.clear();
                }
                if (activity.customerTypeIds.size() > 0) {
                    activity.customerTypeIds.clear();
                }
                if (jSONArray.length() > 0) {
                    // The "Choose Type" placeholder with id "0" takes index 0, so position p maps
                    // to customerTypeIds.get(p). For example, three types give four rows.
                    activity.customerTypeNames.add("Choose Type");
                    activity.customerTypeIds.add("0");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        activity.customerTypeIds.add(jSONObject.getString("id"));
                        activity.customerTypeNames.add(jSONObject.getString("displayname"));
                    }
                    ArrayAdapter arrayAdapter2 = new ArrayAdapter(activity, R.layout.spinner_item, activity.customerTypeNames);
                    arrayAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    Runnable setCustomerGroupAdapterTask = new SetCustomerGroupAdapterTask(this, arrayAdapter2);
                    activity.runOnUiThread(setCustomerGroupAdapterTask);
                } else {
                    // With no types, only the placeholder is stored and the spinner is not
                    // touched.
                    activity.customerTypeNames.add("Select Customer Type");
                    activity.customerTypeIds.add("0");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
