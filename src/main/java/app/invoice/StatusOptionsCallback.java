/*
 * Loads invoice status options from an HTTP response into two lists on Activity_InvoiceHistory,
 * statusNames and statusIds, which are filled together so that their indexes match. Each
 * successful response rebuilds both lists, starting with a placeholder entry. A non-2xx response,
 * a failed request or a body without an options array leaves the lists as they were.
 */
package app.invoice;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatusOptionsCallback implements ResponseCallback {
    public final Activity_InvoiceHistory history;

    public StatusOptionsCallback(Activity_InvoiceHistory history) {
        this.history = history;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String body = response.body.string();
            try {
                JSONObject responseObj = new JSONObject(body);
                JSONArray optionsArray = responseObj.getJSONArray("options");
                if (this.history.statusIds.size() > 0) {
                    this.history.statusIds.clear();
                }
                if (this.history.statusNames.size() > 0) {
                    this.history.statusNames.clear();
                }
                // Index 0 holds the "Choose Status" placeholder with id "0", so kept options start
                // at index 1.
                this.history.statusNames.add("Choose Status");
                this.history.statusIds.add("0");
                if (optionsArray.length() > 0) {
                    for (int i = 0; i < optionsArray.length(); i++) {
                        JSONObject option = optionsArray.getJSONObject(i);
                        String id = option.getString("id");
                        String displayName = option.getString("displayname");
                        // Only an option whose displayname is exactly "Write off", "Void" or
                        // "Cancelled" is kept; for example, options Draft, Void and Paid give the
                        // names [Choose Status, Void].
                        if (displayName.equals("Write off") || (displayName.equals("Void") || displayName.equals("Cancelled"))) {
                            this.history.statusNames.add(displayName);
                            this.history.statusIds.add(id);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A network failure leaves both lists unchanged.
     */
    @Override
    public final void onFailure(IOException exception) {
    }
}
