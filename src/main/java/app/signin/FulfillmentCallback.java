/*
 * Handles the fulfillment options response. On success it parses the body on the calling thread,
 * logs it, and posts one FulfillmentInsertTask per entry of the options array to the sign-in
 * activity's UI thread, where the rows are written in posting order. A failure only posts an empty
 * task. A JSONException stops parsing, but tasks already posted still run.
 */
package app.signin;

import com.example.arcomdriver.driver.ActivitySignIn;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FulfillmentCallback implements ResponseCallback {
    public final ActivitySignIn activity;

    public FulfillmentCallback(ActivitySignIn activitySignIn) {
        this.activity = activitySignIn;
    }

    @Override
    public final void onFailure(IOException iOException) {
        this.activity.runOnUiThread(new NoOpTask());
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            String string = httpResponse.body.string();
            try {
                JSONObject jSONObject = new JSONObject(string);
                System.out.println("Fulfilment : ---" + jSONObject.toString());
                JSONArray jSONArray = jSONObject.getJSONArray("options");
                if (jSONArray.length() > 0) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // Each option must carry id, displayname and isdefault; a missing one
                        // throws and ends the loop.
                        JSONObject option = jSONArray.getJSONObject(i);
                        String id = option.getString("id");
                        String displayName = option.getString("displayname");
                        String isDefault = option.getString("isdefault");
                        this.activity.runOnUiThread(new FulfillmentInsertTask(this, id, displayName, isDefault));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
