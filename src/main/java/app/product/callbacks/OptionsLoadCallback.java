/*
 * Loads the price options for the update-product screen. The reply's options array fills the
 * activity's optionNames and optionIds in parallel; an adapter over the names then goes to the UI
 * thread through OptionSpinnerRunnable, which uses the ids to select the saved price method.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.products.Activity_UpdateProduct;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class OptionsLoadCallback implements ResponseCallback {
    public final Activity_UpdateProduct activity;

    public OptionsLoadCallback(Activity_UpdateProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String responseBody = response.body.string();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responseBody);
                JSONArray options = jsonObject.getJSONArray("options");
                // Old entries are removed first, so a repeated load does not append duplicates.
                if (activity.optionNames.size() > 0) {
                    activity.optionNames.clear();
                }
                if (activity.optionIds.size() > 0) {
                    activity.optionIds.clear();
                }
                if (options.length() > 0) {
                    // Each option adds its name and its id at the same index, which keeps the two
                    // lists aligned for the selection lookup.
                    for (int i = 0; i < options.length(); i++) {
                        JSONObject templateObj = options.getJSONObject(i);
                        String templatename = templateObj.getString("displayname");
                        activity.optionNames.add(templatename);
                        String templateId = templateObj.getString("id");
                        activity.optionIds.add(templateId);
                    }
                    // Built only when there are options; an empty array leaves both lists empty
                    // and posts nothing.
                    ArrayAdapter<String> optionAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, activity.optionNames);
                    optionAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    activity.runOnUiThread(new OptionSpinnerRunnable(this, optionAdapter));
                }
            } catch (JSONException e) {
                // A malformed body, or an option without displayname or id, is only logged;
                // entries added before it stay in the lists.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(IOException e) {

    }
}
