/*
 * Handles the reply to the ship status options request for Activity_ShipList, writing straight
 * into two of the activity's lists from OkHttp's callback thread without posting to the UI thread.
 * Failures and unsuccessful replies change nothing, so the lists keep their earlier contents.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills warehouseChoices with ids and deliverOptions with display names, index for index.
 */
public final class ShipStatusOptionsCallback implements okhttp3.Callback {
    public final Activity_ShipList shipActivity;

    public ShipStatusOptionsCallback(Activity_ShipList activity_ShipList) {
        this.shipActivity = activity_ShipList;
    }

    /**
     * A network error is ignored, with no dialog change and no message.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseString = response.body().string();
            try {
                JSONArray optionsArray = new JSONObject(responseString).getJSONArray("options");
                // The lists are replaced before parsing, so an error partway through leaves them
                // partly filled.
                this.shipActivity.deliverOptions = new ArrayList<>();
                this.shipActivity.warehouseChoices = new ArrayList<>();
                for (int i = 0; i < optionsArray.length(); i++) {
                    JSONObject optionObject = optionsArray.getJSONObject(i);
                    // getString throws when a key is missing, which ends the loop. The id is added
                    // before its name, so a missing displayname leaves warehouseChoices one entry
                    // longer than deliverOptions.
                    this.shipActivity.warehouseChoices.add(optionObject.getString("id"));
                    this.shipActivity.deliverOptions.add(optionObject.getString("displayname"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
