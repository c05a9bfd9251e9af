/*
 * Handles the customer lookup on the share-invoice route screen. On success it parses the body's
 * "data" object and the first entry of its "contactInfo" array. It then posts SetTextRunnable with
 * the two email addresses to the UI thread. A failing status, a JSON error and a transport failure
 * all leave the screen unchanged.
 */
package app.callbacks;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.route.ActivityShareInvoiceRoute;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShareInvoiceCallback implements ResponseCallback {
    public final ActivityShareInvoiceRoute activity;

    public ShareInvoiceCallback(ActivityShareInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String jsonString = response.body.string();
            try {
                JSONObject object = new JSONObject(jsonString);
                // getJSONObject and getString throw when a key is missing, so any absent field
                // drops into the catch block and no runnable is posted.
                JSONObject objectdata = object.getJSONObject("data");
                String customername = objectdata.getString("customernumber");
                String customerid = objectdata.getString("id");
                String customerfullname = objectdata.getString("customername");
                JSONArray array = objectdata.getJSONArray("contactInfo");
                // Only the first contact is used; an empty contactInfo array throws here and skips
                // the update.
                JSONObject contact = array.getJSONObject(0);
                String emailaddress = contact.getString("emailaddress1");
                String telephone1 = contact.getString("telephone1");
                String emailaddress2 = contact.getString("emailaddress2");
                String telephone2 = contact.getString("telephone2");
                String firstname = contact.getString("firstname");
                String lastname = contact.getString("lastname");
                System.out.println("emailaddress--------" + emailaddress);
                System.out.println("emailaddress2--------" + emailaddress2);

                // Of the values read, only emailaddress and emailaddress2 reach the UI-thread
                // runnable.
                SetTextRunnable setTextRunnable = new SetTextRunnable(this, emailaddress, emailaddress2);
                this.activity.runOnUiThread(setTextRunnable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A transport failure is ignored: nothing is logged and the UI is not told.
     */
    @Override
    public final void onFailure(IOException e) {
    }
}
