/*
 * Fills the delivered-by picker of the CreateShipList screen from a JSON array reply. On success
 * it rebuilds two parallel lists on the screen, one of names and one of ids, each with a prompt at
 * index 0. It then builds an ArrayAdapter over the names and posts a ZoneSpinnerSetup to the UI
 * thread to apply it. Transport failures and non-success replies change nothing on the screen.
 */
package app.network.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;
import com.example.arcomdriver.InventoryWMS.Ship.ZoneSpinnerSetup;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeliveredBySpinnerCallback implements okhttp3.Callback {

    public final CreateShipList shipList;

    public DeliveredBySpinnerCallback(CreateShipList shipList) {
        this.shipList = shipList;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String responseBody = response.body().string();
            try {
                JSONArray jsonArray = new JSONArray(responseBody);
                // Both lists are replaced before the length check, so an empty array leaves them
                // empty, with no prompt and no adapter posted.
                shipList.deliveredByNames = new ArrayList<>();
                shipList.deliveredByIds = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    // The prompt takes id "0" so that a name at position n pairs with the id at
                    // position n. For example, two sales reps give two lists of size 3.
                    shipList.deliveredByNames.add("Choose Delivered By");
                    shipList.deliveredByIds.add("0");
                    // A missing salesrep or id key throws JSONException, which stops the loop with
                    // the lists partly filled and posts no adapter.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        shipList.deliveredByNames.add(
                                jsonObject.getString("salesrep"));
                        shipList.deliveredByIds.add(jsonObject.getString("id"));
                    }
                    // The adapter is built on the network thread but is only attached to the view
                    // through runOnUiThread.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(shipList,
                            R.layout.spinner_item, shipList.deliveredByNames);
                    adapter.setDropDownViewResource(
                            R.layout.support_simple_spinner_dropdown_item);
                    shipList.runOnUiThread(new ZoneSpinnerSetup(this,
                            adapter));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Empty
    }
}
