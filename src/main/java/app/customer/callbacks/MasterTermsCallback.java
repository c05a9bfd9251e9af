/*
 * Loads payment term names and ids from a JSON reply's "data" array into two parallel lists on the
 * create-customer screen, with "Not Assigned" and a fixed id at index 0. It then passes an adapter
 * over the names to SetPlainAdapterTask through runOnUiThread.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MasterTermsCallback implements ResponseCallback {

    public final Activity_CreateMasterCustomer activity;

    public MasterTermsCallback(Activity_CreateMasterCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse response) throws IOException {
        final Activity_CreateMasterCustomer owner = activity;
        final HttpResponse httpResponse = response;
        if (httpResponse.isSuccessful()) {
            String responseStr = httpResponse.body.string();
            try {
                JSONArray jsonArray = new JSONObject(responseStr).getJSONArray("data");

                // Both lists are cleared together, so the name at index i in netTermsNames keeps
                // belonging to the id at index i in netTermsIds.
                if (owner.netTermsNames.size() > 0) {
                    owner.netTermsNames.clear();
                }

                if (owner.netTermsIds.size() > 0) {
                    owner.netTermsIds.clear();
                }

                // Example: three terms give lists of size four. An empty array leaves both lists
                // empty and schedules no adapter, so the spinner keeps whatever adapter it already
                // had.
                if (jsonArray.length() > 0) {
                    owner.netTermsNames.add("Not Assigned");
                    owner.netTermsIds.add("00000000-0000-0000-0000-000000000000");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        owner.netTermsNames.add(object.getString("termname"));
                        owner.netTermsIds.add(object.getString("id"));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(owner, R.layout.spinner_item, owner.netTermsNames);
                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    owner.runOnUiThread(new SetPlainAdapterTask(MasterTermsCallback.this, dataAdapter));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Transport failures are ignored, and the lists and the spinner stay unchanged.
     */
    @Override
    public void onFailure(IOException error) {
    }
}
