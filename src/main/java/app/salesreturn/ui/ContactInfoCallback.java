/*
 * Parses a contact-info response and passes the first contact's two email addresses to
 * ContactEmailRunnable on the preview's UI thread, which fills in the text fields. Only a
 * successful status is parsed. The body is read on the callback thread because reading it blocks
 * on network I/O.
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.ActivitySalesInvoicePreview;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContactInfoCallback implements okhttp3.Callback {
    public final ActivitySalesInvoicePreview preview;

    public ContactInfoCallback(ActivitySalesInvoicePreview preview) {
        this.preview = preview;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            final String resobj = response.body().string();

            try {
                JSONObject obj = new JSONObject(resobj);
                JSONObject dataObj = obj.getJSONObject("data");
                JSONArray infoArray = dataObj.getJSONArray("contactInfo");
                // Only the first contact is used. An empty array or a missing email key throws
                // JSONException, which is logged and leaves the fields unchanged.
                JSONObject infoObj = infoArray.getJSONObject(0);
                final String email1 = infoObj.getString("emailaddress1");
                final String email2 = infoObj.getString("emailaddress2");

                preview.runOnUiThread(new ContactEmailRunnable(this, email1, email2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {

    }
}
