/*
 * Fills the customer history screen's total, inactive and active count labels from a JSON array of
 * count records, running on the UI thread after HistoryResponseCallback receives the body.
 */
package app.customer.callbacks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CountsUpdateRunnable implements Runnable {
    public final HistoryResponseCallback holder;
    public final String json;

    public CountsUpdateRunnable(HistoryResponseCallback holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            // Parse the array of JSON objects
            JSONArray jsonObject = new JSONArray(json);
            for (int i =0; i<jsonObject.length(); i++){
                JSONObject jsonObject1 = jsonObject.getJSONObject(i);
                String type = jsonObject1.getString("type");
                String persistanceid = jsonObject1.getString("persistanceid");
                String count = jsonObject1.getString("count");
                // Each record is matched against three fixed persistanceid values, one per label;
                // records matching none are skipped, and a label with no matching record keeps its
                // old text.
                if (persistanceid.equals("cc48674d-5c1d-4244-83fc-73c1e595614b")){
                    holder.history.totalCountText.setText(String.valueOf(count));
                }
                if (persistanceid.equals("4b3b1660-6c01-4765-a450-9d6199c6e003")){
                    holder.history.inactiveCountText.setText(String.valueOf(count));
                }
                if (persistanceid.equals("4b3b1660-6c01-4765-a450-9d6199c6e002")){
                    holder.history.activeCountText.setText(String.valueOf(count));
                }
            }
        } catch (JSONException e) {
            // Any missing key or malformed body is rethrown unchecked from run, so it surfaces on
            // the UI thread rather than being logged.
            throw new RuntimeException(e);
        }
    }
}
