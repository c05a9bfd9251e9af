/*
 * Fills the net terms dropdown from an OkHttp response. The activity's netTermNames and netTermIds
 * lists are cleared and rebuilt as parallel lists. Index 0 is the "Select Net Terms" placeholder
 * with id "0", and each later index holds one term's name and id from the "data" array. The
 * adapter is built on the callback thread over the activity's names list itself and posted to the
 * UI thread through NetTermsAdapterRunnable.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetTermsCallback implements okhttp3.Callback {

    public final Activity_CreateQuickCustomer activity;

    public NetTermsCallback(Activity_CreateQuickCustomer activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String json = response.body().string();
            JSONObject obj;
            List<String> data;
            try {
                obj = new JSONObject(json);
                JSONArray array = obj.getJSONArray("data");

                if (activity.netTermNames.size() > 0) {
                    activity.netTermNames.clear();
                }

                if (activity.netTermIds.size() > 0) {
                    activity.netTermIds.clear();
                }

                // With an empty array, both lists stay empty and no adapter is posted.
                if (array.length() > 0) {
                    data = activity.netTermNames;
                    data.add("Select Net Terms");

                    List<String> ids = activity.netTermIds;
                    ids.add("0");

                    // Each entry must have "termname" and "id"; a missing key throws
                    // JSONException, which leaves the lists partly filled and posts no adapter.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject dataObj = array.getJSONObject(i);
                        data.add(dataObj.getString("termname"));
                        ids.add(dataObj.getString("id"));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, data);
                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                    Runnable r = new NetTermsAdapterRunnable(this, dataAdapter);
                    activity.runOnUiThread(r);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A transport failure is ignored, and the spinner keeps its current state.
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
    }
}
