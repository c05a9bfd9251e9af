/*
 * Loads net terms for Activity_UpdateMasterCustomer from a reply of the form {"data": [...]} into
 * the parallel netTermsNames and netTermsIds lists. It then posts SetTermAdapterTask to bind them
 * and restore the stored choice. The lists are filled on OkHttp's callback thread. Failures,
 * non-2xx replies and JSON errors post nothing.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TermLoadCallback implements okhttp3.Callback {
    public final Activity_UpdateMasterCustomer activity;

    public TermLoadCallback(Activity_UpdateMasterCustomer activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        Activity_UpdateMasterCustomer activity = this.activity;
        if (response.isSuccessful()) {
            String body = response.body().string();
            try {
                JSONArray jSONArray = new JSONObject(body).getJSONArray("data");
                // Both lists are cleared together so their indexes stay aligned on a reload.
                if (activity.netTermsNames.size() > 0) {
                    activity.netTermsNames.clear();
                }
                if (activity.netTermsIds.size() > 0) {
                    activity.netTermsIds.clear();
                }
                // An empty data array leaves both lists empty and posts no adapter, so the spinner
                // keeps whatever it showed.
                if (jSONArray.length() > 0) {
                    // Row 0 is "Not Assigned" with the all-zeros id, the same id that
                    // SetTermAdapterTask skips when selecting. Terms follow from index 1.
                    activity.netTermsNames.add("Not Assigned");
                    activity.netTermsIds.add("00000000-0000-0000-0000-000000000000");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        activity.netTermsNames.add(jSONObject.getString("termname"));
                        activity.netTermsIds.add(jSONObject.getString("id"));
                    }
                    ArrayAdapter arrayAdapter2 = new ArrayAdapter(activity, R.layout.spinner_item, activity.netTermsNames);
                    arrayAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    Runnable setTermAdapterTask = new SetTermAdapterTask(this, arrayAdapter2);
                    activity.runOnUiThread(setTermAdapterTask);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
