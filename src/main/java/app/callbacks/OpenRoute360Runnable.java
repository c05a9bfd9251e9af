/*
 * Acts on the JSON reply given to GenerateInvoiceFulfillmentCallback. When its succeeded flag is
 * true, it opens Activity_Route360 in a fresh task and finishes the current activity. A false flag
 * does nothing, and a missing flag or unreadable text ends in a printed JSONException.
 */
package app.callbacks;

import android.content.Intent;

import com.example.arcomdriver.route.Activity_Route360;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenRoute360Runnable implements Runnable {
    public final String json;
    public final GenerateInvoiceFulfillmentCallback owner;

    public OpenRoute360Runnable(GenerateInvoiceFulfillmentCallback activityResponseCallback, String str) {
        this.owner = activityResponseCallback;
        this.json = str;
    }

    @Override
    public final void run() {
        try {
            if (new JSONObject(this.json).getBoolean("succeeded")) {
                Intent intent = new Intent(this.owner.activity, Activity_Route360.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task, so Activity_Route360
                // becomes its root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.owner.activity.startActivity(intent);
                this.owner.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
