/*
 * Handles a warehouse pick in one WarehouseAdapter row. The chosen id is written into that row's
 * item, then the adapter's shared types (labels) and codes (ids) lists are rebuilt; they are kept
 * the same length so one index addresses both. A real choice fetches a warehouse list for that id,
 * and the OkHttp callback parses the reply off the UI thread. It then posts the finished lists to
 * the UI thread, where they replace the old contents and SpinnerSetupTask runs. The placeholder
 * choice resets both lists to one entry on the spot and gives the row's location spinner a new
 * adapter.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.sync.ApiRequests;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * On a warehouse pick, records its id on the row and reloads the location choices that
 * RouteSpinnerListener reads by the same index.
 */
public final class LocationTypeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int position;
    public final WarehouseAdapter.WarehouseViewHolder holder;
    /**
     * Supplies the parallel names and ids lists, the items list, the shared types and codes lists
     * that both branches rewrite, and the activity used to reach the UI thread.
     */
    public final WarehouseAdapter owner;

    public LocationTypeSelectionListener(int position, WarehouseAdapter.WarehouseViewHolder holder, WarehouseAdapter wa) {
        this.owner = wa;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {

        // names and ids are parallel lists, so the selected index picks the matching number and
        // id.
        final String warehouseNumber = this.owner.names.get(index), warehouseId = this.owner.ids.get(index);
        // The id is stored before any request, so even the placeholder choice overwrites the row's
        // warehouse.
        this.owner.items.get(position).warehouseId = warehouseId;

        // "0" is the placeholder entry, which only resets the location list
        if (!warehouseNumber.equals("0")) {
            // The IOException caught below can only come from starting the request. It is printed
            // and the location lists stay as they were, though the row already holds the new
            // warehouseId.
            try {

                // The callback runs off the UI thread, so list changes are posted to the UI thread,
                // where the spinner reads types and codes.
                ApiRequests.getInstance().getWithToken("https://api.fleetroute.example/fleetapi/api/v1/order/warehouse?warehousetype=" + warehouseId + "&status=0&PageSize=1000000000&PAGE_NUMBER=1", Activity_OrdersHistory.authToken, new SpinnerLoadCallback(this) {

                    @Override
                    public void onFailure(Call call, IOException ex) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // Failed responses and network errors leave the location lists as they
                        // were.
                        if (response.isSuccessful()) {

                            // OkHttp's string() reads and closes the whole body, so the body can
                            // be consumed only once.
                            String responseString = response.body().string();

                            try {

                                JSONObject jsonObject = new JSONObject(responseString);
                                // A missing or non-array "data" throws JSONException, which the
                                // catch below prints, leaving the lists untouched.
                                JSONArray dataArray = jsonObject.getJSONArray("data");

                                final List<String> newTypes = new ArrayList<>();
                                final List<String> newCodes = new ArrayList<>();
                                String primaryId = null;

                                // Index 0 is always the "Select Location" entry with code "0",
                                // keeping types and codes the same length.
                                newTypes.add("Select Location");
                                newCodes.add("0");

                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject orderObject = dataArray.getJSONObject(i);

                                    // Each label is warehousenumber, a dash and warehousename, so
                                    // "12" and "North" give "12 - North". The id goes to the same
                                    // index in newCodes.
                                    newTypes.add(orderObject.getString("warehousenumber") + " - " + orderObject.getString("warehousename"));
                                    newCodes.add(orderObject.getString("id"));

                                    String primary = orderObject.getString("isprimarywarehouse");

                                    // If several are marked primary, the last one in the
                                    // response wins.
                                    if (primary.equals("true")) {

                                        primaryId = orderObject.getString("id");
                                    }
                                }

                                // The lists are fully built before posting and are captured
                                // through final locals, so the UI thread never sees half-filled
                                // data.
                                final String primaryLocation = primaryId;
                                final boolean rebuild = dataArray.length() > 0;
                                // Inside the callback, this is the anonymous SpinnerLoadCallback;
                                // it is handed to SpinnerSetupTask below.
                                final SpinnerLoadCallback loadCallback = this;

                                owner.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Runnable spinnerUpdateTask;
                                        int typeCount = owner.types.size();

                                        // The existing list objects are cleared and refilled
                                        // rather than replaced, so anything already holding them
                                        // sees the new entries.
                                        if (typeCount > 0){
                                            owner.types.clear();
                                        }

                                        int codesCount = owner.codes.size();

                                        if (codesCount > 0){
                                            owner.codes.clear();
                                        }

                                        owner.types.addAll(newTypes);
                                        owner.codes.addAll(newCodes);

                                        // Only a primary warehouse changes selectedLocation;
                                        // without one, the previous value stays.
                                        if (primaryLocation != null) {
                                            owner.selectedLocation = primaryLocation;
                                        }

                                        // With no warehouses returned, the lists hold only the placeholder
                                        // but the spinner is not rebuilt.
                                        if (rebuild) {
                                            // Run directly rather than posted, since this Runnable
                                            // already executes on the UI thread.
                                            spinnerUpdateTask = new SpinnerSetupTask(loadCallback);
                                            spinnerUpdateTask.run();
                                        }
                                    }
                                });

                            } catch (JSONException ex) {

                                ex.printStackTrace();

                            }

                        }
                    }
                });

            } catch (IOException ex) {

                ex.printStackTrace();
            }

        } else {

            // The placeholder path resets both lists to just the single "Select Location" entry.
            this.owner.types.clear();
            this.owner.codes.clear();

            this.owner.types.add("Select Location");
            this.owner.codes.add("0");

            // The lists were reset synchronously above. The new ArrayAdapter over owner.types is
            // then set on this row's location spinner through runOnUiThread, without
            // SpinnerSetupTask.
            final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(owner.activity, R.layout.spinner_item, this.owner.types);
            spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    holder.locationSpinner.setAdapter(spinnerAdapter);

                }
            });


        }
    }

    /**
     * A cleared selection changes nothing, so the row keeps its last warehouseId.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The answer handler of the warehouse request; it keeps this listener, so the spinner task it
     * posts reaches the row and the adapter.
     */
    public abstract static class SpinnerLoadCallback implements Callback {
        /**
         * The listener this response belongs to, kept public so the task receiving the callback
         * can reach its position, holder and adapter.
         */
        public final LocationTypeSelectionListener selectionListener;

        public SpinnerLoadCallback(LocationTypeSelectionListener selectionListener) {
            this.selectionListener = selectionListener;
        }
    }
}
