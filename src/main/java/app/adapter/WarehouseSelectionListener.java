/*
 * Reacts to a location-type choice in one row of the warehouse list and refills that row's
 * location spinner. The chosen position indexes two parallel lists on the owning adapter, and the
 * picked id is stored on the row's item. For a type other than "0" it sends an authenticated GET,
 * and SpinnerHolder handles the answer on a network thread by rebuilding the owner's shared
 * deliveryOptions and stockValues lists and posting a WarehouseSpinnerUpdater to the main thread.
 * For "0" it resets both lists to the single "Select Location" entry at once.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

public final class WarehouseSelectionListener implements AdapterView.OnItemSelectedListener {
    public final WarehouseStockAdapter owner;
    /**
     * The row index this listener was created for; it picks which item in the owner's list is
     * updated.
     */
    public final int position;
    public final WarehouseStockAdapter.WarehouseViewHolder holder;

    public WarehouseSelectionListener(int position, WarehouseStockAdapter.WarehouseViewHolder holder, WarehouseStockAdapter owner) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
        // locationTypes and locations are index-aligned with the spinner's entries, so one
        // position reads the matching pair from both.
        String locationType = this.owner.locationTypes.get(itemPosition);
        String locationId = this.owner.locations.get(itemPosition);
        this.owner.items.get(this.position).locationType = locationId;
        // Type "0" sends no request and leaves only the prompt entry.
        if (!locationType.equals("0")) {
            try {
                ApiRequests.getInstance().getWithToken("https://api.orderhub.example/fleetapi/api/v1/order/warehouse?warehousetype=" + locationId + "&status=0&PageSize=1000000000&PAGE_NUMBER=1", Activity_OrdersHistory.accessToken, new SpinnerHolder(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Both lists are reset together so that index 0 of each is the prompt, keeping them
            // aligned.
            this.owner.deliveryOptions.clear();
            this.owner.stockValues.clear();
            this.owner.deliveryOptions.add("Select Location");
            this.owner.stockValues.add("00000000-0000-0000-0000-000000000000");
            ArrayAdapter arrayAdapter = new ArrayAdapter(this.owner.activity, R.layout.spinner_item, new java.util.ArrayList<>(this.owner.deliveryOptions));
            arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            // onItemSelected already runs on the main thread, so runOnUiThread runs this at once
            // rather than queuing it.
            this.owner.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    holder.locationSpinner.setAdapter(arrayAdapter);
                }
            });
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * OkHttp callback for the warehouse request; it runs off the main thread, so spinner changes
     * are handed to the main thread.
     */
    final class SpinnerHolder implements okhttp3.Callback {
        final WarehouseSelectionListener listener;

        SpinnerHolder(WarehouseSelectionListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onFailure(okhttp3.Call httpCall, IOException e) {
        }

        @Override
        public final void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
            // An unsuccessful response leaves the shared lists and the spinner as they were.
            if (response.isSuccessful()) try {
                JSONObject resObject = new JSONObject(response.body().string());
                JSONArray dataArray = resObject.getJSONArray("data");
                // Both lists restart with the prompt at index 0, so warehouse k from the response
                // lands at position k + 1 in each; two warehouses give lists of size 3.
                if (this.listener.owner.deliveryOptions.size() > 0) this.listener.owner.deliveryOptions.clear();
                if (this.listener.owner.stockValues.size() > 0) this.listener.owner.stockValues.clear();
                this.listener.owner.deliveryOptions.add("Select Location");
                this.listener.owner.stockValues.add("00000000-0000-0000-0000-000000000000");
                if (dataArray.length() > 0) for (int index = 0; index < dataArray.length(); ++index) {
                    JSONObject warehouse = dataArray.getJSONObject(index);
                    // The label is the warehouse number and name joined by " - ", and its id is
                    // added to stockValues at the same index.
                    this.listener.owner.deliveryOptions.add(warehouse.getString("warehousenumber") + " - " + warehouse.getString("warehousename"));
                    this.listener.owner.stockValues.add(warehouse.getString("id"));
                }

                // The adapter gets its own copy: the shared lists are refilled off the main thread by
                // the next row's answer while this row's spinner may be drawing.
                ArrayAdapter arrayAdapter = new ArrayAdapter(this.listener.owner.activity, R.layout.spinner_item, new java.util.ArrayList<>(this.listener.owner.deliveryOptions));
                arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                // The spinner must be changed on the main thread, so the adapter and this callback
                // are posted there.
                this.listener.owner.activity.runOnUiThread(new WarehouseSpinnerUpdater(this, arrayAdapter));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
