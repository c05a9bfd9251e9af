/*
 * Fills the activity's parallel commentList and memoList from the "options" array of a successful
 * response, then posts ReasonSpinnerListenerRunnable to the UI thread; failed calls and
 * unsuccessful statuses leave both lists untouched.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.ReasonSpinnerListenerRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReasonOptionsLoader implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    public ReasonOptionsLoader(Activity_DorriVanList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseData = response.body().string();
            activity.commentList = new ArrayList<>();
            activity.memoList = new ArrayList<>();

            // Both lists are rebuilt with a placeholder at position 0 and approverIndex reset to
            // 0, keeping names and ids aligned by position; one option {displayname:"Late",id:"7"}
            // yields ["Choose Reason","Late"] and ["0","7"].
            activity.approverIndex = 0;
            activity.commentList.add("Choose Reason");
            activity.memoList.add("0");

            try {
                JSONArray array = new JSONObject(responseData).getJSONArray("options");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    activity.commentList.add(data.getString("displayname"));
                    activity.memoList.add(data.getString("id"));
                }
                activity.runOnUiThread(new ReasonSpinnerListenerRunnable(this));
            } catch (JSONException e) {
                // A parse error skips the UI post; entries read before the error stay in the
                // lists.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
    }
}
