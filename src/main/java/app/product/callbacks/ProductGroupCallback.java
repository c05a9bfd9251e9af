/*
 * Handles the server reply listing product groups. It parses the options array, refills the
 * activity's parallel groupNames and groupIds lists, and hands a spinner adapter over the names to
 * SavedGroupSpinnerRunnable on the UI thread. A non-success response, an IOException or a JSON
 * error posts nothing.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.products.Activity_UpdateProduct;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductGroupCallback implements ResponseCallback {
    public final Activity_UpdateProduct activity;

    public ProductGroupCallback(Activity_UpdateProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        Activity_UpdateProduct activity = this.activity;
        if (httpResponse.isSuccessful()) {
            String respText = httpResponse.body.string();

            try {
                JSONObject data = new JSONObject(respText);
                JSONArray options = data.getJSONArray("options");

                ArrayList<String> groupNames = activity.groupNames;
                // Both lists are cleared before refilling so that a repeated response does not
                // append duplicates. They must stay the same length so that a spinner position
                // picks its matching id.
                if (groupNames.size() > 0) {
                    groupNames.clear();
                }

                ArrayList<String> groupIds = activity.groupIds;
                if (groupIds.size() > 0) {
                    groupIds.clear();
                }

                // An empty options array leaves both lists empty and posts no adapter. Otherwise
                // index 0 is a prompt with id "0"; for example, options [{displayname:"Tools",
                // id:"7"}] give names [prompt, "Tools"] and ids ["0", "7"].
                if (options.length() > 0) {
                    groupNames.add("Select Product Group *");
                    groupIds.add("0");

                    for (int i = 0; i < options.length(); ++i) {
                        JSONObject option = options.getJSONObject(i);
                        groupNames.add(option.getString("displayname"));
                        groupIds.add(option.getString("id"));
                    }

                    ArrayAdapter<String> dataAdapter =
                            new ArrayAdapter<>(activity,
                                    R.layout.spinner_item, groupNames);

                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                    activity.runOnUiThread(new SavedGroupSpinnerRunnable(this, dataAdapter));

                }
            } catch (JSONException ex) {
                // A missing key or a malformed body ends up here, and entries added before the
                // error stay in the lists.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
    }
}
