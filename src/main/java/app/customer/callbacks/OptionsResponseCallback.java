/*
 * Loads the status filter options for the history screen. On a successful reply it rebuilds
 * statusOptions (display names) and statusNames (ids) as two index-aligned lists headed by an
 * "All"/"0" entry. It then builds an ArrayAdapter over statusOptions and posts SetAdapterRunnable
 * to attach it to statusSpinner on the UI thread.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class OptionsResponseCallback implements Callback {
    public final Activity_CustomerHistory history;

    public OptionsResponseCallback(Activity_CustomerHistory history) {
        this.history = history;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Activity_CustomerHistory history = this.history;
        if (response.isSuccessful()){
            String json = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("options");
                // Both lists are emptied on every successful reply, even if the options array
                // turns out to be empty.
                int size = this.history.statusOptions.size();
                ArrayList ids;
                ArrayList names;
                if (size > 0) {
                    ids = this.history.statusOptions;
                    ids.clear();
                }
                names = this.history.statusNames;
                if (names.size() > 0) {
                    names.clear();
                }
                // With an empty options array the lists stay empty and the spinner keeps its old
                // adapter.
                if (jsonArray.length() > 0) {
                    // Example: options [{displayname "Open", id "7"}] give statusOptions ["All",
                    // "Open"] and statusNames ["0", "7"], so spinner position i maps to
                    // statusNames.get(i).
                    this.history.statusOptions.add("All");
                    this.history.statusNames.add("0");
                    for(int i=0; i<jsonArray.length(); i++){
                        JSONObject customersObjs = jsonArray.getJSONObject(i);
                        String customerName = customersObjs.getString("displayname");
                        String customerId = customersObjs.getString("id");
                        this.history.statusOptions.add(customerName);
                        this.history.statusNames.add(customerId);
                    }

                    // The adapter is built here on the network thread; only setAdapter is deferred
                    // to the UI thread.
                    ArrayAdapter arrayAdapter  = new ArrayAdapter(this.history, R.layout.spinner_item, history.statusOptions);
                    arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    this.history.runOnUiThread(new SetAdapterRunnable(this, arrayAdapter));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        System.out.println("Status Fail");
    }


}
