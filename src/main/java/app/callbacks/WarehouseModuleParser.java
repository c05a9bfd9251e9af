/*
 * Reads the module list returned to RoutePlanningCallback and records whether warehouse management
 * is active. When the JSON's succeeded flag is true, each entry of its data array is checked. The
 * isactive value of any entry named "Warehouse Management" is saved as the "WMS" boolean in the
 * activity's default shared preferences.
 */
package app.callbacks;

import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseModuleParser implements Runnable {
    public final String json;
    public final RoutePlanningCallback owner;

    public WarehouseModuleParser(RoutePlanningCallback routePlanningCallback, String str) {
        this.owner = routePlanningCallback;
        this.json = str;
    }

    @Override
    public final void run() {
        try {
            JSONObject jSONObject = new JSONObject(this.json);
            if (jSONObject.getBoolean("succeeded")) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject module = jSONArray.getJSONObject(i);
                    // The name match ignores case. If several entries match, the last one's value
                    // is kept, and with no match the stored preference is left unchanged.
                    if (module.getString("displayname").equalsIgnoreCase("Warehouse Management")) {
                        System.out.println("WarehouseModule--------");
                        boolean active = module.getBoolean("isactive");
                        System.out.println("WarehouseModule--------" + active);
                        PreferenceManager.getDefaultSharedPreferences(this.owner.activity).edit().putBoolean("WMS", active).apply();
                        System.out.println("isWMS_ENABLED:" + active);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
