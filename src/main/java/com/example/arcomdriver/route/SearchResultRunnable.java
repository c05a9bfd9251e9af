/*
 * Handles a reverse-geocode response for the add-stop screen. It hides the progress indicator and
 * takes the title of the first item in the response. On the UI thread it writes that title into
 * the stop autocomplete field, then passes the activity to
 * Activity_AddStopPlanningBK.lookupAddress. Any parse failure only hides the keyboard.
 */
package com.example.arcomdriver.route;

import app.callbacks.AddStopPlanningReverseGeocodeCallback;
import app.sync.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResultRunnable implements Runnable {
    public final AddStopPlanningReverseGeocodeCallback holder;
    public final String response;

    public SearchResultRunnable(AddStopPlanningReverseGeocodeCallback holder, String response) {
        this.holder = holder;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        AddStopPlanningReverseGeocodeCallback holder = this.holder;
        try {
            AppUtils.getInstance().hideProgress();
            JSONObject responseObj = new JSONObject(this.response);
            System.out.println("Success---" + responseObj);
            JSONArray jsonArray = responseObj.getJSONArray("items");
            // The first item (the top match) is used. An empty array throws
            // into the catch path.
            JSONObject restuls = jsonArray.getJSONObject(0);
            // Their values are not kept, but a first item lacking either the address or the
            // position object throws here and skips the field update.
            restuls.getJSONObject("address");
            restuls.getJSONObject("position");
            // A missing title throws as well, so the field is updated only when all three keys are
            // present.
            final String title = restuls.getString("title");
            System.out.println("address:" + title);
            holder.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    SearchResultRunnable.this.holder.activity.stopAutocomplete.setText(title);
                    // This is called after setText, so the lookup starts only once the field
                    // already shows the new title.
                    Activity_AddStopPlanningBK.lookupAddress(SearchResultRunnable.this.holder.activity);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            holder.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    AppUtils.getInstance().hideKeyboard(SearchResultRunnable.this.holder.activity);
                }
            });
        }
    }
}
