/*
 * Parses a customer record from a successful response and reads the first entry of
 * data.contactInfo. It posts that entry's emailaddress1 and emailaddress2 to
 * ShareInvoicerEmailFieldsRunnable, which fills the share form. Every key read below must be
 * present, because getString throws on a missing key and the catch then drops the whole update. A
 * non-success status and a transport failure change nothing.
 */
package app.callbacks;

import com.example.arcomdriver.route.ActivityShareInvoicerRoute;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the customer's two email addresses from the response and sets them on the UI thread.
 */
public final class ShareInvoicerCustomerCallback implements Callback {
    public final ActivityShareInvoicerRoute activity;

    public ShareInvoicerCustomerCallback(ActivityShareInvoicerRoute activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String json = response.body().string();
            try {
                // Only the first contactInfo entry is read; an empty array throws JSONException
                // and nothing is set.
                JSONObject data = new JSONObject(json).getJSONObject("data");
                // Only the two email values are passed on; the other values read here are not
                // used.
                String customeridstring = data.getString("customernumber");
                String customerid = data.getString("id");
                String contactName = data.getString("customername");
                JSONArray contactarray = data.getJSONArray("contactInfo");
                JSONObject contactobj = contactarray.getJSONObject(0);
                // A JSON null here arrives as the text "null", which
                // ShareInvoicerEmailFieldsRunnable turns into an empty field.
                String email1 = contactobj.getString("emailaddress1");
                String mobileno = contactobj.getString("telephone1");
                String email2 = contactobj.getString("emailaddress2");
                String mobile2 = contactobj.getString("telephone2");
                String firstname = contactobj.getString("firstname");
                String lastname = contactobj.getString("lastname");
                System.out.println("emailaddress--------" + email1);
                System.out.println("emailaddress2--------" + email2);
                // The emails fill the runnable's firstName and lastName slots in that order, so
                // emailaddress1 goes to the To field and emailaddress2 to the CC field.
                this.activity.runOnUiThread(new ShareInvoicerEmailFieldsRunnable(this, email1, email2));
            } catch (JSONException ex2) {
                // Only the stack trace is printed, and the email fields keep whatever they already
                // held.
                ex2.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException ex) {
    }
}
