/*
 * Handles the reply to the customer details request that InvoiceDetailsCallback starts. On a
 * successful response it parses the body, takes the first entry of data.contactInfo and posts its
 * two e-mail addresses to the UI thread through ContactEmailUpdater. That updater reads the e-mail
 * views through this callback's activity field. A non-success status or a failed call changes
 * nothing on screen.
 */
package app.deliver;

import com.example.arcomdriver.payments.ActivityShareInvoice;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Callback of the customer details request; reads the first contact's e-mail addresses.
public final class CustomerContactCallback implements okhttp3.Callback {
    /**
     * Screen whose e-mail views get filled; ContactEmailUpdater reaches it through this field.
     */
    public final ActivityShareInvoice activity;

    public CustomerContactCallback(ActivityShareInvoice activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String bodyStr = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(bodyStr);
                JSONObject data = jsonObject.getJSONObject("data");
                // This value and the other unused reads below are discarded, but getString throws
                // JSONException when a key is absent, so a missing key here also stops the e-mail
                // update.
                data.getString("customernumber");
                data.getString("id");
                data.getString("customername");
                JSONArray contactInfo = data.getJSONArray("contactInfo");
                // getJSONObject(0) throws on an empty contactInfo array, and the catch below only
                // logs it, so a customer without contacts leaves the e-mail fields as they were.
                JSONObject contact = contactInfo.getJSONObject(0);
                String emailaddress = contact.getString("emailaddress1");
                contact.getString("telephone1");
                String emailaddress2 = contact.getString("emailaddress2");
                contact.getString("telephone2");
                contact.getString("firstname");
                contact.getString("lastname");
                System.out.println("emailaddress--------" + emailaddress);
                System.out.println("emailaddress2--------" + emailaddress2);
                // OkHttp calls onResponse on a background thread and views may only be changed on
                // the UI thread, so the update is posted instead of applied here.
                activity.runOnUiThread(new ContactEmailUpdater(this, emailaddress, emailaddress2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // nothing to do on failure
    }
}
