/*
 * Stores the first signature image from a file-properties reply on the orders-history activity and
 * in shared preferences. It runs on the UI thread after UserSignatureCallback has read the body.
 */
package app.order.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserSignatureUpdater implements Runnable {

    public final UserSignatureCallback callback;
    public final String responseBody;

    public UserSignatureUpdater(UserSignatureCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            JSONObject resO = new JSONObject(responseBody);
            JSONArray userDetailsArray = resO.getJSONArray("fileproperties");

            // An empty array leaves userSignature and the stored preference unchanged.
            if(userDetailsArray.length() > 0) {
                // Only the first element is used; any further entries are ignored.
                JSONObject userDetailObj = userDetailsArray.getJSONObject(0);
                String userSig = userDetailObj.getString("imagedata");
                // The raw base64 text is only prefixed to form a PNG data URI, with no decoding or
                // checking; for example "abc" becomes "data:image/png;base64,abc".
                callback.activity.userSignature = "data:image/png;base64," + userSig.toString();
                SharedPreferences pref = callback.activity.getSharedPreferences("OhPreferences", Context.MODE_PRIVATE);
                String temp = Activity_OrdersHistory.presaleTemplate;
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("UserSig", String.valueOf(callback.activity.userSignature));
                // apply() saves asynchronously, so reads through this SharedPreferences see the
                // value at once while the disk write may finish later.
                editor.apply();

            }

        }catch (JSONException e) { e.printStackTrace(); }

    }
}
