/*
 * Parses a JSON array of KPI entries and writes each matching count into one of three text views
 * on the owner's activity. Entries whose type is not kpi, or whose persistanceid matches none of
 * the three fixed ids, are skipped. If a later entry has the same id, its count overwrites the
 * earlier text.
 */
package app.product.callbacks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KpiParseRunnable implements Runnable {
    public final ProductKpiCallback owner;
    public final String json;

    public KpiParseRunnable(ProductKpiCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // The json string must be a top-level array; an object or malformed text goes straight
            // to the catch and no text changes.
            JSONArray jArray = new JSONArray(json);
            for (int j = 0; j < jArray.length(); j++) {
                JSONObject jObj = jArray.getJSONObject(j);
                // All three fields are read before the type check, so even a non-kpi entry without
                // count throws and ends the loop there.
                String type = jObj.getString("type");
                String persistanceid = jObj.getString("persistanceid");
                String count = jObj.getString("count");
                if (type.equals("kpi")) {
                    if (persistanceid.equals("cc9b9682-9afe-4196-ad90-1eab7ad271ad")) {
                        owner.activity.totalCountText.setText(count);
                    } else if (persistanceid.equals("d6ea0d8e-5f30-42e5-b093-0c6a5f3e52d9")) {
                        owner.activity.activeCountText.setText(count);
                    } else if (persistanceid.equals("c8d3b073-78b9-4d8e-a875-35d112c489c0")) {
                        owner.activity.inactiveCountText.setText(count);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error is logged and the remaining entries are skipped.
            e.printStackTrace();
        }
    }
}
