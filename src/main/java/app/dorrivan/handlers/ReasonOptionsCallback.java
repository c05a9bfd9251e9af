/*
 * Parses an options list from a successful response into two parallel activity lists, commentList
 * for display names and memoList for ids, and then posts SetupReasonSpinnerRunnable to the UI
 * thread.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.SetupReasonSpinnerRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReasonOptionsCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    public ReasonOptionsCallback(Activity_DorriVanList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseData = response.body().string();
            activity.commentList = new ArrayList<>();
            activity.memoList = new ArrayList<>();

            // Each list gets a placeholder at index 0 and the selection index goes back to 0, so
            // index i pairs a name with its id; options [{displayname:"Late",id:"7"}] give
            // ["Choose Reason","Late"] and ["0","7"].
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
                activity.runOnUiThread(new SetupReasonSpinnerRunnable(this));
            } catch (JSONException e) {
                // On malformed JSON the spinner runnable is not posted, and the lists keep the
                // entries added before the error.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
    }
}
