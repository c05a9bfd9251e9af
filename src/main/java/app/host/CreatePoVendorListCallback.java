/*
 * Turns the vendor list response, a top-level JSON array, into four index-aligned lists on the
 * create-PO activity: names, vendor ids, billing address ids and shipping address ids. On success
 * the dialog is dismissed, the lists are rebuilt, and CreatePoSpinnerSetup is posted to the UI
 * thread. A non-success status hands the unread response to CreatePoErrorToast, and a network
 * failure posts DismissPendingDialogRunnable.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_CreatePO;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.CreatePoSpinnerSetup;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//  Loads the vendor list with its billing and shipping address ids
public final class CreatePoVendorListCallback implements okhttp3.Callback {
    public final Activity_CreatePO activity;
    public CreatePoVendorListCallback(Activity_CreatePO activity) { this.activity = activity; }
    @Override public void onFailure(okhttp3.Call call, IOException e) {  activity.runOnUiThread(new DismissPendingDialogRunnable(this));}
    @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The dismiss is posted before parsing, so the dialog closes even if the JSON turns
            // out to be malformed.
            activity.runOnUiThread(new CreatePoDismissDialogTask(this));
            String s = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("Getvendorlist:",s,System.out);
            try {
                JSONArray dataArray = new JSONArray(s);
                activity.vendorNames = new ArrayList<String>();
                activity.vendorIds = new ArrayList<String>();
                // The placeholder row is added whether or not the array has entries, so index 0
                // always holds Choose Vendor and 0 ids.
                activity.vendorNames.add("Choose Vendor");
                activity.billAddressIds = new ArrayList<String>();
                activity.shipAddressIds = new ArrayList<String>();
                activity.vendorIds.add("0");
                activity.billAddressIds.add("0");
                activity.shipAddressIds.add("0");
                // Example: one record with vendorid v1, billingaddressid b1 and shippingaddressid
                // s1 gives vendorIds [0, v1], billAddressIds [0, b1] and shipAddressIds [0, s1].
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject contacts = dataArray.getJSONObject(i);
                    String name = contacts.getString("vendorname");
                    String id = contacts.getString("vendorid");
                    activity.vendorIds.add(id);
                    activity.vendorNames.add(name);
                    String branchAddressId = contacts.getString("billingaddressid");
                    activity.billAddressIds.add(branchAddressId);
                    String shipAddressId = contacts.getString("shippingaddressid");
                    activity.shipAddressIds.add(shipAddressId);
                }
                // This is reached only when every record had all four keys. A missing key leaves
                // the lists partly filled, and this setup is never posted.
                activity.runOnUiThread(new CreatePoSpinnerSetup(this));
            } catch (JSONException e) {
                e.printStackTrace(); // Handle JSON parsing errors
            }
        } else {
            activity.runOnUiThread(new CreatePoErrorToast(this, response));
        }
    }
}
