/*
 * Rebuilds the same four requested-by and approver lists, and resets the same indexes, as
 * ApproverListCallback. The input is a top-level JSON array of sales reps, and the result is
 * followed by posting SetupApproverSpinnersRunnable to the UI thread. I/O failures and non-success
 * responses are ignored.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.SetupApproverSpinnersRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestedByListCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    public RequestedByListCallback(Activity_DorriVanList activity_DorriVanList) {
        this.activity = activity_DorriVanList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            String d = httpResponse.body().string();
            try {
                // Parsing comes first, so a body that is not a JSON array keeps the previous
                // lists.
                JSONArray jSONArray = new JSONArray(d);
                Activity_DorriVanList activity_DorriVanList = this.activity;
                activity_DorriVanList.requestedByNames = new ArrayList<>();
                activity_DorriVanList.approverNames = new ArrayList<>();
                // Each list starts with a placeholder at index 0, so rep i sits at index i + 1 in
                // every list. Names and ids are added in the same iteration and stay aligned.
                activity_DorriVanList.requestedByNames.add("Choose Requested by");
                activity_DorriVanList.approverNames.add("0");
                activity_DorriVanList.deliveryTypes = new ArrayList<>();
                activity_DorriVanList.deliveryTypeLabels = new ArrayList<>();
                activity_DorriVanList.deliveryTypes.add("Choose Approver");
                activity_DorriVanList.deliveryTypeLabels.add("0");
                // Both indexes are reset to 0 along with the lists.
                activity_DorriVanList.reasonIndex = 0;
                activity_DorriVanList.deliveryTypeIndex = 0;
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // A missing "salesrep" or "id" throws mid-loop. Earlier reps stay in the
                    // lists, and no spinner setup is posted.
                    activity_DorriVanList.requestedByNames.add(jSONObject.getString("salesrep"));
                    activity_DorriVanList.approverNames.add(jSONObject.getString("id"));
                    activity_DorriVanList.deliveryTypes.add(jSONObject.getString("salesrep"));
                    activity_DorriVanList.deliveryTypeLabels.add(jSONObject.getString("id"));
                }
                activity_DorriVanList.runOnUiThread(new SetupApproverSpinnersRunnable(this));
            } catch (JSONException e) {
                // A malformed body is only logged, off the network callback thread's crash path.
                e.printStackTrace();
            }
        }
    }
}
