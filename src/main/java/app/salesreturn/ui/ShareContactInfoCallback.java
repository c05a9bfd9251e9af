/*
 * OkHttp handler for the share-invoice screen's customer lookup. On a successful response it reads
 * the body on OkHttp's thread, parses the data object and its first contactInfo entry, and posts
 * SetContactTextRunnable with the two emails to the activity's UI thread. Any missing key or wrong
 * type ends in the JSONException catch, which only logs it.
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.ActivitySalesShareInvoice;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the customer so the share screen can show the first contact's emails. A failed request
 * is ignored, and the email fields keep what they had.
 */
public final class ShareContactInfoCallback implements okhttp3.Callback {
    public final ActivitySalesShareInvoice activity;

    public ShareContactInfoCallback(ActivitySalesShareInvoice activity) {
        this.activity = activity;
    }

    @Override // okhttp3.Callback
    public final void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override // okhttp3.Callback
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        ActivitySalesShareInvoice activity = this.activity;
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so the body can't be read a second
            // time.
            String body = response.body().string();
            try {
                JSONObject data = new JSONObject(body).getJSONObject("data");
                // Reading values that are not used still throws if a key is missing, which would
                // stop the email fields from updating.
                data.getString("customernumber");
                data.getString("id");
                data.getString("customername");
                JSONArray contactInfo = data.getJSONArray("contactInfo");
                // Only the first contact is used. An empty contactInfo array throws JSONException,
                // so the emails are not shown.
                JSONObject contact = contactInfo.getJSONObject(0);
                // getString throws for a missing key but turns a JSON null into the text "null",
                // so a contact without an email passes "null" to the fields.
                String primaryEmail = contact.getString("emailaddress1");
                contact.getString("telephone1");
                String secondaryEmail = contact.getString("emailaddress2");
                contact.getString("telephone2");
                contact.getString("firstname");
                contact.getString("lastname");
                activity.runOnUiThread(new SetContactTextRunnable(this, primaryEmail, secondaryEmail));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
