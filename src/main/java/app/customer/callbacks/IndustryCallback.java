/*
 * Fills the industry dropdown from an OkHttp response. The activity's industryNames and
 * industryIds lists are cleared and rebuilt as parallel lists. Index 0 holds the "Select Industry"
 * placeholder with id "0", and each later index holds one option's display name and id. The
 * adapter is built here over the activity's own names list, not a copy, and handed to
 * IndustrySelectRunnable, which sorts that list in place on the UI thread.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IndustryCallback implements okhttp3.Callback {

    public final Activity_UpdateMasterCustomer activity;

    public IndustryCallback(Activity_UpdateMasterCustomer activity) {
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
                JSONArray array = obj.getJSONArray("options");

                if (activity.industryNames.size() > 0) {
                    activity.industryNames.clear();
                }

                if (activity.industryIds.size() > 0) {
                    activity.industryIds.clear();
                }

                // An empty options array leaves both lists empty and posts no adapter, so the
                // spinner keeps whatever it showed.
                if (array.length() > 0) {
                    data = activity.industryNames;
                    data.add("Select Industry");

                    List<String> ids = activity.industryIds;
                    ids.add("0");

                    // Each option must have "displayname" and "id"; a missing key throws
                    // JSONException, which leaves the lists partly filled and posts no adapter.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject dataObj = array.getJSONObject(i);
                        data.add(dataObj.getString("displayname"));
                        ids.add(dataObj.getString("id"));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, data);
                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                    Runnable r = new IndustrySelectRunnable(this, dataAdapter);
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
