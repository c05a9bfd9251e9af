/*
 * Builds the assignee choices for the CreatePickList screen from an HTTP reply that is a JSON
 * array of objects with salesrep and id. Labels and ids go into two parallel lists headed by an
 * Unassigned entry with id 0. An ArrayAdapter over the labels is handed to ApproverSpinnerSetup on
 * the UI thread. Non-success statuses and transport failures are ignored, with no dialog change or
 * message.
 */
package app.pick;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Pick.ApproverSpinnerSetup;
import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreatePickSalesRepCallback implements okhttp3.Callback {
    public final CreatePickList pickList;

    public CreatePickSalesRepCallback(CreatePickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseData = response.body().string();
            try {
                JSONArray jsonArray = new JSONArray(responseData);
                // Both lists are reset before parsing, so an empty array leaves them empty with no
                // Unassigned entry, and no adapter is posted.
                pickList.assigneeLabels = new ArrayList<>();
                pickList.assigneeNames = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    pickList.assigneeLabels.add("Unassigned");
                    pickList.assigneeNames.add("0");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        // A missing salesrep or id throws JSONException, which is only printed,
                        // and the adapter is then never built.
                        String salesrep = json.getString("salesrep");
                        String id = json.getString("id");
                        pickList.assigneeLabels.add(salesrep);
                        pickList.assigneeNames.add(id);
                    }

                    // The adapter is built on the callback thread but only reaches the screen
                    // inside the posted runnable.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(pickList, R.layout.spinner_item, pickList.assigneeLabels);
                    adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    pickList.runOnUiThread(new ApproverSpinnerSetup(this, adapter));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
    }
}
