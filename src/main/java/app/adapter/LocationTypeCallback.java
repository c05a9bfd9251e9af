/*
 * Handles the answer to a location-type request made for one warehouse row. On success it rebuilds
 * the owner's two parallel lists from the "options" array: display names go into locations and ids
 * into locationTypes. It then hands a spinner adapter to SetSpinnerAdapterTask on the UI thread,
 * which also picks the row's current type.
 */
package app.adapter;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class LocationTypeCallback implements ResponseCallback {
    public final WarehouseStockAdapter.WarehouseViewHolder holder;
    /**
     * The row's position in owner.items, read later to find its current location type.
     */
    public final int index;
    public final WarehouseStockAdapter owner;

    public LocationTypeCallback(int index, WarehouseStockAdapter.WarehouseViewHolder holder, WarehouseStockAdapter owner) {
        this.owner = owner;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onFailure(IOException e) {

    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        WarehouseStockAdapter owner = this.owner;
        if (response.isSuccessful()) {
            try {
                JSONObject jsonObject = new JSONObject(response.body.string());
                JSONArray jSONArray = jsonObject.getJSONArray("options");
                // Both lists are emptied before refilling so entries from an earlier answer do not
                // pile up.
                if (owner.locationTypes.size() > 0) {
                    owner.locationTypes.clear();
                }
                if (owner.locations.size() > 0) {
                    owner.locations.clear();
                }
                // An empty options array leaves both lists empty and the spinner untouched.
                if (jSONArray.length() > 0) {
                    // Index 0 of both lists is a prompt with id "0", keeping names and ids
                    // aligned: options [{"id":"7","displayname":"Bin"}] yield locations ["Select
                    // Location Type","Bin"] and locationTypes ["0","7"].
                    owner.locations.add("Select Location Type");
                    owner.locationTypes.add("0");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject obj = jSONArray.getJSONObject(i);
                        owner.locations.add(obj.getString("displayname"));
                        owner.locationTypes.add(obj.getString("id"));
                    }
                    // A copy, as the next row's answer refills the shared lists off the main thread.
                    ArrayAdapter adapter = new ArrayAdapter(owner.context, R.layout.spinner_item, new java.util.ArrayList<>(owner.locations));
                    adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    owner.activity.runOnUiThread(new SetSpinnerAdapterTask(this, adapter));
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
