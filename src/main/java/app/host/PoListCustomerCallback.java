/*
 * Parses a customer record from the data object of the response. It reads the number, id and name,
 * plus the first contactInfo entry's names, emails and phones, prints both email addresses, then
 * posts NoOpTask to the UI thread.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//  Fetch customer details
public final class PoListCustomerCallback implements okhttp3.Callback {
    public final Activity_PoList activity;
    public PoListCustomerCallback(Activity_PoList activity) { this.activity = activity; }
    /**
     * Network failures and non-success statuses return with no output.
     */
    @Override public void onFailure(okhttp3.Call call, IOException e) {}
    @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) return;
        String responseData = response.body().string();
        try {
            JSONObject jsonObject1 = new JSONObject(responseData); JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
            String customernumber = jsonObject2.getString("customernumber");
            String customerid = jsonObject2.getString("id");
            String customername = jsonObject2.getString("customername");
            // An empty contactInfo array makes getJSONObject(0) throw a JSONException, which the
            // catch below prints. The same happens for any missing key, so nothing is posted.
            JSONArray continfo = jsonObject2.getJSONArray("contactInfo"); JSONObject jsonObject = continfo.getJSONObject(0);
            String emailaddress1 = jsonObject.getString("emailaddress1");
            String phonenumber1 = jsonObject.getString("telephone1");
            String emailaddress2 = jsonObject.getString("emailaddress2");
            String phonenumber2 = jsonObject.getString("telephone2");
            String firstname = jsonObject.getString("firstname");
            String lastname = jsonObject.getString("lastname");
            System.out.println("emailaddress--------"+emailaddress1);
            System.out.println("emailaddress2--------"+emailaddress2);
            activity.runOnUiThread(new NoOpTask());
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
