/*
 * Fills the update-customer screen's tax code lists from a JSON reply's "data" array.
 * taxCodeNames, taxIds, taxPercents and taxDescriptions are kept as parallel lists, and after a
 * successful parse each has a prompt row at index 0. Each entry supplies its code, id,
 * taxpercentage and name to those lists in that order. The adapter over taxCodeNames goes to
 * SetTaxIdAdapterTask when entries exist and to SetTaxIdAdapterOnlyTask when the array is empty,
 * both through runOnUiThread.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateTaxCodeCallback implements ResponseCallback {

    /**
     * Screen whose four tax lists are rebuilt by each successful reply.
     */
    public final Activity_UpdateMasterCustomer activity;

    public UpdateTaxCodeCallback(Activity_UpdateMasterCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse response) throws IOException {
        final Activity_UpdateMasterCustomer owner = activity;
        final HttpResponse httpResponse = response;
        if (httpResponse.isSuccessful()) {
            String responseStr = httpResponse.body.string();
            try {
                JSONArray jsonArray = new JSONObject(responseStr).getJSONArray("data");

                // All four lists are emptied first, so a repeated reply cannot shift one list
                // against the others.
                if (owner.taxCodeNames.size() > 0) {
                    owner.taxCodeNames.clear();
                }

                if (owner.taxIds.size() > 0) {
                    owner.taxIds.clear();
                }
                if (owner.taxPercents.size() > 0) {
                    owner.taxPercents.clear();
                }
                if (owner.taxDescriptions.size() > 0) {
                    owner.taxDescriptions.clear();
                }

                // Example: three tax codes give each list four items, the prompt plus one per
                // code, so spinner position 2 maps to the second code's id in taxIds. A missing
                // key ends the loop through JSONException with the lists partly filled.
                if (jsonArray.length() > 0) {
                    owner.taxCodeNames.add("Select Tax Code");
                    owner.taxIds.add("0");
                    owner.taxPercents.add("0");
                    owner.taxDescriptions.add("0");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        owner.taxCodeNames.add(object.getString("code"));
                        owner.taxIds.add(object.getString("id"));
                        owner.taxPercents.add(object.getString("taxpercentage"));
                        owner.taxDescriptions.add(object.getString("name"));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(owner, R.layout.spinner_item, owner.taxCodeNames);
                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    owner.runOnUiThread(new SetTaxIdAdapterTask(UpdateTaxCodeCallback.this, dataAdapter));
                } else {
                    // With no tax codes, the lists get two rows, the prompt and "Not Assigned",
                    // both with the same fixed id and a zero percent.
                    owner.taxCodeNames.add("Select Tax Code");
                    owner.taxCodeNames.add("Not Assigned");
                    owner.taxIds.add("00000000-0000-0000-0000-000000000000");
                    owner.taxIds.add("00000000-0000-0000-0000-000000000000");
                    owner.taxPercents.add("0");
                    owner.taxPercents.add("0");
                    owner.taxDescriptions.add("0");
                    owner.taxDescriptions.add("0");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(owner, R.layout.spinner_item, owner.taxCodeNames);
                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    owner.runOnUiThread(new SetTaxIdAdapterOnlyTask(UpdateTaxCodeCallback.this, dataAdapter));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Transport failures change nothing on the screen.
     */
    @Override
    public void onFailure(IOException error) {
    }

}
