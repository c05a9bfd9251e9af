package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the "endNumber" field from the filter-kpi response json into
 * {@link CreatePackList#endNumber} and displays it on {@link CreatePackList#endNumberView}.
 */
public final class SetEndNumberRunnable implements Runnable {
    public final FilterKpiCallback owner;
    public final String json;

    public SetEndNumberRunnable(FilterKpiCallback c, String returnedJson) {
        owner = c;
        json = returnedJson;
    }

    @Override
    public void run() {
        try {
            // The json is parsed here on the UI thread; a missing "endNumber" only logs and leaves
            // the view unchanged.
            JSONObject endNum = new JSONObject(json);
            owner.packList.endNumber = endNum.getString("endNumber");
            // Must run on the UI thread, which is why FilterKpiCallback posts this instead of
            // setting the text directly.
            owner.packList.packNumberText.setText(owner.packList.endNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
