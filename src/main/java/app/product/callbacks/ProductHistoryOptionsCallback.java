/*
 * Handles the server reply listing history status options. It parses the options array into the
 * activity's statusOptions list (display names) and statusNames list (ids), then hands a spinner
 * adapter over the display names to HistoryAdapterRunnable on the UI thread. A non-success
 * response, an IOException or a JSON error posts nothing.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.products.Activity_ProductHistory;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductHistoryOptionsCallback implements ResponseCallback {
    public final Activity_ProductHistory activity;

    public ProductHistoryOptionsCallback(Activity_ProductHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        Activity_ProductHistory activity = this.activity;
        if (httpResponse.isSuccessful()) {
            String respText = httpResponse.body.string();

            try {
                JSONObject data = new JSONObject(respText);
                JSONArray options = data.getJSONArray("options");

                // Both lists are cleared before refilling and stay aligned by index, so spinner
                // position i maps to id statusNames.get(i).
                ArrayList<String> statusOptions = activity.statusOptions;
                if (statusOptions.size() > 0) {
                    statusOptions.clear();
                }

                ArrayList<String> statusNames = activity.statusNames;
                if (statusNames.size() > 0) {
                    statusNames.clear();
                }
                // An empty array leaves both lists empty and builds no adapter.
                if (options.length() > 0) {
                    // The first entry shows "All" with id "0", the same literal that
                    // FilterRowRunnable treats as accepting every row. For example, two options
                    // give three entries, with the server's first option at position 1.
                    statusOptions.add("All");
                    statusNames.add("0");

                    for (int i = 0; i < options.length(); ++i) {
                        JSONObject option = options.getJSONObject(i);
                        statusOptions.add(option.getString("displayname"));
                        statusNames.add(option.getString("id"));
                    }

                    ArrayAdapter<String> dataAdapter =
                            new ArrayAdapter<>(activity,
                                    R.layout.spinner_item, statusOptions);

                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                    activity.runOnUiThread(new HistoryAdapterRunnable(this, dataAdapter));

                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
    }
}
