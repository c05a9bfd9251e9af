/*
 * Handles the delete-picklist response for the list activity, and every path first dismisses the
 * loading dialog on the UI thread. After that, a successful body's "succeeded" flag picks
 * DeletePicklistSuccessTask or ShowDeletePicklistMessage, and a non-success status posts
 * ShowDeletePicklistServerError.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeletePicklistCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.activity.runOnUiThread(new DismissDeletePicklistDialogOnIoError(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            this.activity.runOnUiThread(new DismissDeletePicklistDialogOnFailure(this));
            String d = httpResponse.body().string();
            androidx.activity.ScreenUtils.printLabeled("deletepicklist:", d, System.out);
            try {
                JSONObject jSONObject = new JSONObject(d);
                Runnable runnable = null;
                // getBoolean throws JSONException when the key is missing or not convertible to a
                // boolean. That error is caught below, so only the dialog dismissal takes effect.
                Boolean valueOf = Boolean.valueOf(jSONObject.getBoolean("succeeded"));
                if (valueOf.booleanValue()) {
                    runnable = new DeletePicklistSuccessTask(this, jSONObject);
                }
                // The two tests are exclusive and cover both values, so runnable is never null
                // when posted.
                if (!valueOf.booleanValue()) {
                    runnable = new ShowDeletePicklistMessage(this, jSONObject);
                }
                this.activity.runOnUiThread(runnable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new ShowDeletePicklistServerError(this, httpResponse));
        }
    }

    public DeletePicklistCallback(Activity_DorriVanList activity_DorriVanList) {
        this.activity = activity_DorriVanList;
    }
}
