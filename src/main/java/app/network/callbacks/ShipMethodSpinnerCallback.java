/*
 * Fills the ship-method picker of the CreateShipList screen from the options array of a JSON
 * reply. On success it rebuilds the screen's parallel name and id lists with a prompt at index 0
 * and leaves out Route options when isRouteEnabled is false. It then posts an
 * ApproverSpinnerSetup, with an ArrayAdapter over the names, to the UI thread. Transport failures
 * and non-success replies change nothing.
 */
package app.network.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Ship.ApproverSpinnerSetup;
import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShipMethodSpinnerCallback implements okhttp3.Callback {

    public final CreateShipList shipList;

    public ShipMethodSpinnerCallback(CreateShipList shipList) {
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
                // Both lists are replaced before the length check, so an empty options array
                // leaves them empty and posts no adapter.
                shipList.shipMethodList = new ArrayList<>();
                shipList.shipMethodIds = new ArrayList<>();
                if (optionsArray.length() > 0) {
                    shipList.shipMethodList.add("Choose Ship Method");
                    shipList.shipMethodIds.add("0");
                    // A missing displayname or id throws JSONException, which stops the loop with
                    // the lists partly filled and posts no adapter.
                    for (int i = 0; i < optionsArray.length(); i++) {
                        JSONObject option = optionsArray.getJSONObject(i);
                        String displayName = option.getString("displayname");
                        boolean hidden = false;
                        // The match is a case-sensitive substring test. For example, with routes
                        // off an option named "Local Route" is skipped together with its id, which
                        // keeps the two lists aligned.
                        if (!shipList.isRouteEnabled && displayName.contains("Route")) {
                            hidden = true;
                        }
                        if (!hidden) {
                            shipList.shipMethodList.add(displayName);
                            shipList.shipMethodIds.add(option.getString("id"));
                        }
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(shipList,
                            R.layout.spinner_item, shipList.shipMethodList);
                    adapter.setDropDownViewResource(
                            R.layout.support_simple_spinner_dropdown_item);
                    shipList.runOnUiThread(new ApproverSpinnerSetup(this,
                            adapter));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
