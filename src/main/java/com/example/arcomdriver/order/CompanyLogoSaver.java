/*
 * Takes the first entry of the response's fileproperties array and turns its imagedata into a PNG
 * data URI. The result is stored on the history activity's companyLogo field and also in the
 * OhPreferences shared preferences under CmpLogo. A malformed response is rethrown as an unchecked
 * exception.
 */
package com.example.arcomdriver.order;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CompanyLogoSaver implements Runnable {
    public final Activity_OrdersHistory.HistoryLogoCallback callback;
    public final String json;

    public CompanyLogoSaver(Activity_OrdersHistory.HistoryLogoCallback historyLogoCallback, String json) {
        this.callback = historyLogoCallback;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = new JSONObject(json);
            // A missing, null or empty fileproperties (a company with no logo) leaves the current
            // logo unchanged.
            if (!obj.isNull("fileproperties") && obj.getJSONArray("fileproperties").length() > 0) {
                JSONArray objArray = obj.getJSONArray("fileproperties");
                // Only index 0 is read; any further file properties are ignored.
                JSONObject fileProperty = objArray.getJSONObject(0);
                String imgString = fileProperty.getString("imagedata");

                // For example, imagedata "abc" becomes "data:image/png;base64,abc".
                callback.outer.companyLogo = "data:image/png;base64," + imgString.toString();
                SharedPreferences pref = callback.outer.getSharedPreferences("OhPreferences", 0); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("CmpLogo", String.valueOf(callback.outer.companyLogo));
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, reporting no result.
                editor.apply();

            }
        } catch (JSONException e) {
            // The JSON error propagates out of run() on whichever thread runs this task.
            throw new RuntimeException(e);
        }

    }
}
