/*
 * Handles a reply for the CreateShipList screen by parsing the options array of a successful JSON
 * body. Nothing is stored on the screen and nothing is posted to the UI thread, and transport
 * failures and non-success replies are ignored.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShipOptionsCallback implements okhttp3.Callback {

    public final CreateShipList shipList;

    public ShipOptionsCallback(CreateShipList shipList) {
        this.shipList = shipList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Empty
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseBody = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                JSONArray optionsArray = jsonObject.getJSONArray("options");
                // An empty array runs no iterations. A missing options key, or a first element
                // without an id, throws JSONException, which is printed and ends the parse.
                for (int i = 0; i < optionsArray.length(); i++) {
                    // Reads the id of the first option only; the value is not used.
                    JSONObject option = optionsArray.getJSONObject(0);
                    option.getString("id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
