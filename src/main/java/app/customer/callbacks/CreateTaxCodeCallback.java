/*
 * Fills the create-customer screen's tax code spinner from a JSON reply whose "data" array gives a
 * code, id, taxpercentage and name for each entry. The four activity lists are rebuilt as parallel
 * lists, so one index picks the same tax entry in each, and after a successful parse a "Select Tax
 * Code" row sits at index 0. The finished adapter is handed to a runnable through runOnUiThread,
 * because Android views may only be changed on the main thread. An unsuccessful status or a
 * transport failure leaves the lists and the spinner as they were.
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

public final class CreateTaxCodeCallback implements ResponseCallback {

    /**
     * Activity whose lists are rebuilt and whose tax code spinner receives the adapter.
     */
    public final Activity_CreateMasterCustomer activity;

    public CreateTaxCodeCallback(Activity_CreateMasterCustomer activity) {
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

                // All four lists are cleared before refilling, so their indexes stay aligned when
                // a reply arrives more than once.
                if (owner.taxCodeNames.size() > 0) {
                    owner.taxCodeNames.clear();
                }

                if (owner.taxIds.size() > 0) {
                    owner.taxIds.clear();
                }
                if (owner.taxPercents.size() > 0) {
                    owner.taxPercents.clear();
                }
                if (owner.addressTypeNames.size() > 0) {
                    owner.addressTypeNames.clear();
                }

                // Example: two entries give lists of size three, with the prompt at index 0 and
                // the entries at 1 and 2. A missing key makes getString throw, which ends the loop
                // with the lists partly filled and no adapter set.
                if (jsonArray.length() > 0) {
                    owner.taxCodeNames.add("Select Tax Code");
                    owner.taxIds.add("0");
                    owner.taxPercents.add("0");
                    owner.addressTypeNames.add("0");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        owner.taxCodeNames.add(object.getString("code"));
                        owner.taxIds.add(object.getString("id"));
                        owner.taxPercents.add(object.getString("taxpercentage"));
                        owner.addressTypeNames.add(object.getString("name"));
                    }
                    // The adapter wraps taxCodeNames itself rather than a copy of it.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(owner, R.layout.spinner_item, owner.taxCodeNames);
                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    owner.runOnUiThread(new TaxSpinnerAdapterRunnable(CreateTaxCodeCallback.this, dataAdapter));
                } else {
                    owner.taxCodeNames.add("Select Tax Code");
                    owner.taxCodeNames.add("Not Assigned");
                    owner.taxIds.add("00000000-0000-0000-0000-000000000000");
                    owner.taxIds.add("00000000-0000-0000-0000-000000000000");
                    owner.taxPercents.add("0");
                    owner.taxPercents.add("0");
                    owner.addressTypeNames.add("0");
                    owner.addressTypeNames.add("0");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(owner, R.layout.spinner_item, owner.taxCodeNames);
                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    owner.runOnUiThread(new OptionSpinnerAdapterRunnable(CreateTaxCodeCallback.this, dataAdapter));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(IOException error) {
    }

}
