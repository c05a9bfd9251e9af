/*
 * Runs on the UI thread with the body of a successful KPI request from the orders history screen.
 * It parses the body as a JSON array and, for each entry whose "type" is "kpi", writes its "count"
 * into one of three text views on the history screen. The view is chosen by matching
 * "persistanceid" against three fixed ids, and entries with any other type or id are skipped.
 */
package app.order.sync;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class KpiParseTask.
 */
public final class KpiParseTask implements Runnable {
    /**
     * The owner.
     */
    public final KpiCallback owner;
    /** The json. */
    public final String json;

    /**
     * Instantiates a new kpi parse task.
     *
     * @param owner the owner
     * @param json  the json
     */
    public KpiParseTask(KpiCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    /** Parses KPI JSON and sets TextViews. */
    @Override
    public final void run() {
        JSONArray array;
        try {
            // A body that is not a JSON array is rethrown as an unchecked exception on the UI
            // thread, so no view is set.
            array = new JSONArray(json);
        } catch (JSONException e) {
            JSONException ignored;
            ignored = e;
            throw new RuntimeException(ignored);
        }


        for (int i = 0; i < array.length(); i++) {
            try {
                // Each entry must have "type", "persistanceid" and "count", or getString throws.
                // The rethrow then stops the loop, and views set by earlier entries keep their new
                // text.
                JSONObject obj = array.getJSONObject(i);
                String type = obj.getString("type");
                String persistenceId = obj.getString("persistanceid");
                String value = obj.getString("count");

                if (type.equals("kpi")) {

                    if (persistenceId.equals(
                        "8325dcce-02bf-46f4-9b13-0ecc9c15348a"
                    )
                    ) {
                        KpiCallback owner = this.owner;
                        // Each match simply overwrites the view, so if two entries share an id the
                        // later entry's count is shown.
                        owner.history.firstKpiText.setText(value);
                    } else if (persistenceId.equals(
                        "bb7995ff-4e37-49ee-aae8-fcad699feffe"
                    )
                    ) {
                        KpiCallback owner = this.owner;
                        owner.history.secondKpiText.setText(value);
                    } else if (persistenceId.equals(
                        "8e96db28-9736-4185-8417-ed8fdb7afe8e"
                    )
                    ) {
                        KpiCallback owner = this.owner;
                        owner.history.thirdKpiText.setText(value);
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
