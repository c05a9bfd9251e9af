/*
 * Loads tax codes for Activity_CreateQuickCustomer from a reply of the form {"data": [...]} into
 * four parallel lists: taxCodeNames, taxCodeIds, taxPercentages and cityNames. The lists are
 * filled on OkHttp's callback thread, and the finished adapter is posted to the UI thread. A
 * non-empty reply posts SetDropdownRunnable, while an empty one builds a two-row fallback and
 * posts SetTaxCodeAdapterTask. Failures, non-2xx replies and JSON errors post nothing.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaxCodeLoadCallback implements okhttp3.Callback {
    
    public final Activity_CreateQuickCustomer activity;

    public TaxCodeLoadCallback(Activity_CreateQuickCustomer activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        Activity_CreateQuickCustomer activity = this.activity;
        if (response.isSuccessful()) {
            String body = response.body().string();
            try {
                JSONArray jSONArray = new JSONObject(body).getJSONArray("data");
                // All four lists are cleared together so that a reload keeps their indexes
                // aligned.
                if (activity.taxCodeNames.size() > 0) {
                    activity.taxCodeNames.clear();
                }
                if (activity.taxCodeIds.size() > 0) {
                    activity.taxCodeIds.clear();
                }
                if (activity.taxPercentages.size() > 0) {
                    activity.taxPercentages.clear();
                }
                if (activity.cityNames.size() > 0) {
                    activity.cityNames.clear();
                }
                if (jSONArray.length() > 0) {
                    // Row 0 in every list is a header, so spinner position p reads its id,
                    // percentage and city at index p. For example, two codes give three rows in
                    // each list.
                    activity.taxCodeNames.add("Select Tax Code");
                    activity.taxCodeIds.add("0");
                    activity.taxPercentages.add("0");
                    activity.cityNames.add("0");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // Each entry adds one value to each list in the same step. A missing key
                        // throws and leaves the lists partly filled.
                        activity.taxCodeNames.add(jSONObject.getString("code"));
                        activity.taxCodeIds.add(jSONObject.getString("id"));
                        activity.taxPercentages.add(jSONObject.getString("taxpercentage"));
                        activity.cityNames.add(jSONObject.getString("name"));
                    }
                    ArrayAdapter arrayAdapter3 = new ArrayAdapter(activity, R.layout.spinner_item, activity.taxCodeNames);
                    arrayAdapter3.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    Runnable setDropdownRunnable= new SetDropdownRunnable(this, arrayAdapter3);
                    activity.runOnUiThread(setDropdownRunnable);
                    // Returning here keeps the fallback rows below from being appended.
                    return;
                }
                // With no tax codes, the header and a "Not Assigned" row both get the all-zeros id
                // and a percentage of "0", so both rows map to the same values.
                activity.taxCodeNames.add("Select Tax Code");
                activity.taxCodeNames.add("Not Assigned");
                activity.taxCodeIds.add("00000000-0000-0000-0000-000000000000");
                activity.taxCodeIds.add("00000000-0000-0000-0000-000000000000");
                activity.taxPercentages.add("0");
                activity.taxPercentages.add("0");
                activity.cityNames.add("0");
                activity.cityNames.add("0");
                ArrayAdapter arrayAdapter4 = new ArrayAdapter(activity, R.layout.spinner_item, activity.taxCodeNames);
                arrayAdapter4.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                Runnable setTaxCodeAdapterTask = new SetTaxCodeAdapterTask(this, arrayAdapter4);
                activity.runOnUiThread(setTaxCodeAdapterTask);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
