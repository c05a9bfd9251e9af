/*
 * Parses a top-level JSON array of sales reps and rebuilds four parallel lists on the activity.
 * Each record's salesrep string goes into salesRepNames and billAddressNames, and its id goes into
 * approverIds and salesRepIds. Two adapters are then built over the name lists and handed to
 * CreatePoShipSpinnerSetup and SpinnerSelectionSetup on the UI thread.
 */
package app.host;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_CreatePO;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.CreatePoShipSpinnerSetup;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.SpinnerSelectionSetup;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreatePoSalesRepCallback implements okhttp3.Callback {
    public final Activity_CreatePO activity;
    public CreatePoSalesRepCallback(Activity_CreatePO activity) { this.activity = activity; }
    /**
     * Network failures and non-success responses return without touching the lists or the UI.
     */
    @Override public void onFailure(okhttp3.Call call, IOException e) {}
    @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) return;
        JSONArray dataArray; String s = response.body().string();
        try {
            dataArray = new JSONArray(s);
            // Parse the JSON array and populate the approver and sales rep lists
            activity.salesRepNames = new ArrayList<String>();
            activity.approverIds = new ArrayList<String>();
            activity.billAddressNames = new ArrayList<String>();
            activity.salesRepIds = new ArrayList<String>();
            // The placeholders go in only when records exist. salesRepNames starts with Choose
            // Approver and billAddressNames with Choose Sales rep, each paired with id 0, so all
            // four lists keep one index per row.
            if (dataArray.length() > 0) {
                activity.salesRepNames.add("Choose Approver");
                activity.approverIds.add("0");
                activity.billAddressNames.add("Choose Sales rep");
                activity.salesRepIds.add("0");
            }
            // Example: [{salesrep: R1, id: 5}] gives salesRepNames [Choose Approver, R1],
            // billAddressNames [Choose Sales rep, R1] and both id lists [0, 5].
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject jsonObject = dataArray.getJSONObject(i);
                String vendor = jsonObject.getString("salesrep");
                activity.salesRepNames.add(vendor);
                String vid = jsonObject.getString("id");
                activity.approverIds.add(vid);
                activity.billAddressNames.add(vendor);
                activity.salesRepIds.add(vid);
            }
            if (dataArray.length() > 0) {
                ArrayAdapter<String> billaddresspinnerAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, activity.billAddressNames);
                billaddresspinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                // Update the UI elements on the main thread
                activity.runOnUiThread(new CreatePoShipSpinnerSetup(this,billaddresspinnerAdapter));
                // This adapter is built on the application context, while the other one uses the
                // activity itself.
                ArrayAdapter<String> salesrepAdapter = new ArrayAdapter<>(activity.getApplicationContext(), R.layout.spinner_item, activity.salesRepNames);
                salesrepAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                activity.runOnUiThread(new SpinnerSelectionSetup(this,salesrepAdapter));
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
