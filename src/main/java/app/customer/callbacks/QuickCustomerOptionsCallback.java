/*
 * Loads option entries for the quick-customer screen from a JSON reply's "options" array, storing
 * each displayname in industryNames and each id in countryNames at the same index. Once the body
 * is read, the progress indicator is hidden on a successful reply, and it is also hidden on an
 * unsuccessful status and on a transport failure. For a non-empty array, an adapter over
 * industryNames is handed to SortQuickOptionsRunnable, which sorts the list and shows it on the UI
 * thread.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.AppUtils;

public final class QuickCustomerOptionsCallback implements ResponseCallback {

    public final Activity_CreateQuickCustomer activity;

    public QuickCustomerOptionsCallback(Activity_CreateQuickCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse response) throws IOException {
        final Activity_CreateQuickCustomer owner = activity;
        final HttpResponse httpResponse = response;
        if (httpResponse.isSuccessful()) {
            String responseStr = httpResponse.body.string();
            // The dialog is dismissed before parsing, so a JSONException still leaves it closed. A
            // non-successful response skips this line and is closed in the else branch below.
            AppUtils.getInstance().hideProgress();
            try {
                JSONArray jsonArray = new JSONObject(responseStr).getJSONArray("options");
                // Both lists are cleared before refilling so their indexes stay paired. Unlike the
                // tax and terms callbacks, this one adds no prompt row at index 0.
                if (owner.industryNames.size() > 0) {
                    owner.industryNames.clear();
                }

                if (owner.countryNames.size() > 0) {
                    owner.countryNames.clear();
                }

                // An empty array leaves both lists empty and sets no adapter. Example: two options
                // give two names and two ids, with index 0 of each list taken from the first
                // option.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        owner.industryNames.add(object.getString("displayname"));
                        owner.countryNames.add(object.getString("id"));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(owner, R.layout.spinner_item, owner.industryNames);
                    dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    owner.runOnUiThread(new SortQuickOptionsRunnable(QuickCustomerOptionsCallback.this, dataAdapter));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            owner.runOnUiThread(new ProgressDismissRunnable());
        }
    }

    /**
     * The dismiss is posted through runOnUiThread on the held activity.
     */
    @Override
    public void onFailure(IOException error) {
        ProgressDismissRunnable dismiss = new ProgressDismissRunnable();
        activity.runOnUiThread(dismiss);
    }
}
