/*
 * Parses a module-list reply on the UI thread. It stores whether the entry named Warehouse
 * Management is active, as a boolean under the WMS key of the default shared preferences.
 */
package app.signin;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseWarehouseModuleRunnable implements Runnable {
    public final SessionCallback owner;
    public final String json;

    public ParseWarehouseModuleRunnable(SessionCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            boolean succeeded = jsonObject.getBoolean("succeeded");

            // When succeeded is false nothing is written, so any earlier WMS value stays as it
            // was.
            if (succeeded) {
                JSONArray dataArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    String displayName = dataObject.getString("displayname");
                    // The name match ignores case. If several entries match, each write replaces
                    // the one before, so the last match wins.
                    if (displayName.equalsIgnoreCase("Warehouse Management")) {
                        System.out.println("WarehouseModule--------" + dataObject.getBoolean("isactive"));
                        boolean isActive = dataObject.getBoolean("isactive");

                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.activity.context);
                        // apply writes the preference in the background without blocking the UI
                        // thread.
                        preferences.edit().putBoolean("WMS", isActive).apply();
                        System.out.println("isWMS_ENABLED:"+isActive);
                    }
                }
            }
        } catch (JSONException e) {
            // A missing key or malformed JSON stops parsing at that point, and any value already
            // written stays.
            e.printStackTrace();
        }
    }
}
