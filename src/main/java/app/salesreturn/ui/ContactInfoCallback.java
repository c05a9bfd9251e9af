package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.ActivitySalesInvoicePreview;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the customer's contact emails and shows them on the preview screen.
 */
public final class ContactInfoCallback implements ob.e {
    public final ActivitySalesInvoicePreview preview;

    public ContactInfoCallback(ActivitySalesInvoicePreview preview) {
        this.preview = preview;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            final String resobj = response.x.d();

            try {
                JSONObject obj = new JSONObject(resobj);
                JSONObject dataObj = obj.getJSONObject("data");
                JSONArray infoArray = dataObj.getJSONArray("contactInfo");
                // Only the first entry is used. An empty array throws and leaves the fields
                // untouched.
                JSONObject infoObj = infoArray.getJSONObject(0);
                final String email1 = infoObj.getString("emailaddress1");
                final String email2 = infoObj.getString("emailaddress2");

                // The UI update is posted because this runs on the network thread.
                preview.runOnUiThread(new ContactEmailRunnable(this, email1, email2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failure is ignored and the email fields stay as they were.
     */
    @Override
    public void b(IOException e) {

    }
}
