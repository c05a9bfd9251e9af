/*
 * Builds the vendor choices for the GRN list. On success it closes the progress dialog, parses the
 * body as a top-level JSON array, refills warehouseOptions with a prompt plus each vendorname, and
 * posts DocumentSpinnerRunnable. Non-success responses go to VendorListErrorTask, and network
 * failures only close the dialog.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;
import com.example.arcomdriver.InventoryWMS.GRN.DocumentSpinnerRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

// callback-vendor list response
public final class VendorListCallback implements okhttp3.Callback {
    public final Activity_GRNList grnList;

    public VendorListCallback(Activity_GRNList activity_GRNList) {
        this.grnList = activity_GRNList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.grnList.runOnUiThread(new VendorListErrorDismissTask(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            this.grnList.runOnUiThread(new VendorListProgressHideTask(this));
            String string = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("Getvendorlist:", string, System.out);
            try {
                JSONArray jSONArray = new JSONArray(string);
                // The list is replaced rather than appended to, and it is filled on this callback
                // thread before the spinner runnable is posted. Example:
                // [{"vendorname":"A"},{"vendorname":"B"}] yields Choose Vendor, A, B.
                this.grnList.warehouseOptions = new ArrayList<>();
                this.grnList.warehouseOptions.add("Choose Vendor");
                for (int i = 0; i < jSONArray.length(); i++) {
                    String vendorName = jSONArray.getJSONObject(i).getString("vendorname");
                    this.grnList.warehouseOptions.add(vendorName);
                }
                this.grnList.runOnUiThread(new DocumentSpinnerRunnable(this));
                return;
            } catch (JSONException e) {
                // After a parse error nothing else is posted, and warehouseOptions may hold only
                // some of the vendors.
                e.printStackTrace();
                return;
            }
        }
        this.grnList.runOnUiThread(new VendorListErrorTask(this, response));
    }
}
