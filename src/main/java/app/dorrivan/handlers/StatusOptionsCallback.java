/*
 * Fills the activity's parallel filterNames and reasonIdList from the "options" array of a
 * successful response and then posts SetupPaymentSpinnerRunnable to the UI thread; failures and
 * unsuccessful statuses are ignored.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.SetupPaymentSpinnerRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatusOptionsCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    public StatusOptionsCallback(Activity_DorriVanList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseData = response.body().string();
            activity.filterNames = new ArrayList<>();
            activity.reasonIdList = new ArrayList<>();

            // A placeholder pair at index 0 keeps names and ids aligned; options
            // [{displayname:"Open",id:"3"}] give ["Choose Status","Open"] and ["0","3"]. Unlike
            // the reason loaders, no selection index is reset here.
            activity.filterNames.add("Choose Status");
            activity.reasonIdList.add("0");

            try {
                JSONArray array = new JSONObject(responseData).getJSONArray("options");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    activity.filterNames.add(data.getString("displayname"));
                    activity.reasonIdList.add(data.getString("id"));
                }
                activity.runOnUiThread(new SetupPaymentSpinnerRunnable(this));
            } catch (JSONException e) {
                // On a parse error the spinner setup is skipped and the lists keep what was read
                // before it.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
    }
}
