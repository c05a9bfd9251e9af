/*
 * Parses a successful reply into CreateShipList's parallel statusIds and statusNames lists,
 * writing them directly from the OkHttp thread without runOnUiThread. A network failure or a
 * non-successful status does nothing, so the lists stay as they were.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Fills the option ids and display names from the response's "options" array
public final class ShipOptionsLoadCallback implements okhttp3.Callback {
    public final CreateShipList shipList;

    public ShipOptionsLoadCallback(CreateShipList createShipList) {
        this.shipList = createShipList;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseString = response.body().string();
            try {
                JSONArray optionsArray = new JSONObject(responseString).getJSONArray("options");
                // Both lists are replaced, and the same index in each refers to the same option:
                // option 0's id is at statusIds[0] and its name at statusNames[0].
                this.shipList.statusNames = new ArrayList<>();
                this.shipList.statusIds = new ArrayList<>();
                for (int i = 0; i < optionsArray.length(); i++) {
                    JSONObject optionObj = optionsArray.getJSONObject(i);
                    // The id is added before the name is read, so a missing "displayname" stops
                    // the loop with statusIds one entry longer than statusNames.
                    this.shipList.statusIds.add(optionObj.getString("id"));
                    this.shipList.statusNames.add(optionObj.getString("displayname"));
                }
            } catch (JSONException e) {
                // A parse error is only logged; nothing is posted to the UI.
                e.printStackTrace();
            }
        }
    }
}
