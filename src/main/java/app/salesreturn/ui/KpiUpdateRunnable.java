/*
 * Parses the KPI body that SalesHistoryResponseCallback received as a JSON array and, for each
 * entry of type kpi-updated, writes its count into one of four counter views on the history
 * activity, chosen by the entry's persistanceid.
 */
package app.salesreturn.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** UI leg: updates the four KPI counters from the KPI response. */
public final class KpiUpdateRunnable implements Runnable {
    public final SalesHistoryResponseCallback callback;
    public final String json;

    public KpiUpdateRunnable(SalesHistoryResponseCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        JSONArray kpiArray;
        try {
            kpiArray = new JSONArray(json);
            // Entries apply in array order, so with two entries for the same id the later count
            // wins; other types and unknown ids are skipped.
            for (int i = 0; i < kpiArray.length(); ++i) {
                JSONObject mKpiObj = kpiArray.getJSONObject(i);
                // All three keys are read before the type check, so an entry of any type missing
                // one of them aborts the loop.
                String mType = mKpiObj.getString("type");
                String mPersistenceId = mKpiObj.getString("persistanceid");
                String mCount = mKpiObj.getString("count");
                if (mType.equals("kpi-updated")) {
                    // Ids match by exact string; the four checks are independent, but the ids
                    // differ, so at most one counter is set per entry.
                    if (mPersistenceId.equals("1665a070-d5e1-475f-96ba-83658d685c65")) {
                        callback.history.openCount.setText(mCount);
                    }
                    if (mPersistenceId.equals("8dd37efd-6ece-4c07-b403-ad740f7bfe75")) {
                        callback.history.closedCount.setText(mCount);
                    }
                    if (mPersistenceId.equals("21c7e557-1c7c-4466-b6f3-132fa97f130a")) {
                        callback.history.pendingCount.setText(mCount);
                    }
                    if (mPersistenceId.equals("8dd37efd-6ece-4c07-b403-ad740f7bfe73")) {
                        callback.history.draftCount.setText(mCount);
                    }
                }
            }
        } catch (JSONException e) {
            // Any missing key or malformed JSON ends the update; counters not yet set keep their values.
            e.printStackTrace();
        }
    }
}
