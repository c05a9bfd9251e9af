/*
 * Fills the create-PO screen's payment term names and codes from a response whose data field is an
 * array of terms. It then builds a spinner adapter over the names and passes it to
 * CreatePoTaxSpinnerSetup on the UI thread. The two lists are filled in step, so a name and its id
 * share an index.
 */
package app.host;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_CreatePO;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.CreatePoTaxSpinnerSetup;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//  Payment terms list
public final class CreatePoPaymentTermsCallback implements okhttp3.Callback {
    public final Activity_CreatePO activity;
    public CreatePoPaymentTermsCallback(Activity_CreatePO activity) { this.activity = activity; }
    @Override public void onFailure(okhttp3.Call call, IOException e) {}
    @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) return;
        String s = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray dataArray = jsonObject.getJSONArray("data");
            // Reset the payment term lists before filling them
            if (activity.paymentTermNames.size() > 0) activity.paymentTermNames.clear();
            if (activity.paymentTermCodes.size() > 0) activity.paymentTermCodes.clear();
            // The placeholder pair at index 0 is added only when at least one term came back. For
            // example, [{termname: Net 30, id: 7}] gives names [Choose Payment Terms, Net 30] and
            // codes [0, 7].
            if (dataArray.length() > 0) {
                activity.paymentTermNames.add("Choose Payment Terms");
                activity.paymentTermCodes.add("0");
            }
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject contacts = dataArray.getJSONObject(i);
                String name = contacts.getString("termname");
                activity.paymentTermNames.add(name);
                String code = contacts.getString("id");
                activity.paymentTermCodes.add(code);
            }
            // With an empty array both lists stay empty, and no adapter is built or posted.
            if (dataArray.length() > 0) {
                ArrayAdapter<String> adapter= new ArrayAdapter<>(activity, R.layout.spinner_item, activity.paymentTermNames);
                adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                activity.runOnUiThread(new CreatePoTaxSpinnerSetup(this, adapter));
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
