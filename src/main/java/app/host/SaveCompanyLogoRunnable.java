/*
 * Stores the company logo from a file-properties JSON reply. It takes the image data from the
 * first array entry and makes it a PNG data URI. The URI is kept in the activity's companyLogo and
 * saved in the "OhPreferences" shared preferences under "CmpLogo".
 */
package app.host;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaveCompanyLogoRunnable implements Runnable {
    public final CompanyLogoCallback holder;
    public final String json;
    public SaveCompanyLogoRunnable(CompanyLogoCallback holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray fileProperties = jsonObject.getJSONArray("fileproperties");
            // An empty array means there is no logo to store.
            if (fileProperties.length() == 0) {
                return;
            }
            // Only the first entry is used, and any further entries are ignored.
            JSONObject fileProperty = fileProperties.getJSONObject(0);
            String imageData = fileProperty.getString("imagedata");
            System.out.println("jvb:" + imageData);
            // The raw image data is prefixed with the data-URI header, giving
            // "data:image/png;base64,<imagedata>".
            holder.activity.companyLogo = "data:image/png;base64," + imageData.toString();
            // The preferences object is also stored on the activity, where other code can reach it
            // through prefs.
            holder.activity.prefs = holder.activity.getSharedPreferences("OhPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = holder.activity.prefs.edit();
            editor.putString("CmpLogo", String.valueOf(holder.activity.companyLogo));
            // apply() writes to disk in the background, but the value can be read back from the
            // same preferences right away.
            editor.apply();
        } catch (JSONException e) {
            // Malformed JSON or a missing key is rethrown unchecked, so it leaves run instead of
            // being logged.
            throw new RuntimeException(e);
        }
    }
}
