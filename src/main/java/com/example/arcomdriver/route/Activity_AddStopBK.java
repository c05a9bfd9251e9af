/*
 * Builds the form that adds one stop to the live route day whose id is read from preferences.
 * onCreate wires the views, the map's long-press listener and the buttons, then starts requests
 * for the saved stops, the customers and the route's current stops. The answer for the current
 * stops fills the stop list and the "Add after" choices on the UI thread. The radio group sets
 * addressType, and addStop reads it to decide whether the name and id come from the typed fields,
 * the saved-stop lists or the customer lists. addStop therefore depends on those lists having been
 * filled by the earlier answers before Add is tapped.
 */
package com.example.arcomdriver.route;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.mapview.MapMarker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks.AddStopCallback;
import app.callbacks.AddStopAddressLookupCallback;
import app.callbacks.AddStopAddressSearchCallback;
import app.callbacks.AddStopCustomersCallback;
import app.callbacks.AddStopHolder;
import app.callbacks.AddStopResponseCallback;
import app.callbacks.AddStopAddressVerifyCallback;
import app.callbacks.MapLongPressListener;
import app.callbacks.WarehouseListResponseHandler;
import app.model.ItemModel;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * Adds a stop to the live route (from the route's 360 view). The stop is a typed address (or a
 * point long-pressed on the map), one of the saved stops, a customer or a warehouse; it goes after
 * the stop chosen in "Add after". Add Stop sends it to the server, then asks the routing engine for
 * the leg from the stop before it, puts it in the list, saves the new sequence and goes back to the
 * route's 360 view.
 */
public class Activity_AddStopBK extends AddStopScreen {
    /**
     * All endpoint constants derive from BASE, and the planning screen reuses BASE, STOPS_URL,
     * CUSTOMERS_URL and WAREHOUSES_URL, so editing them changes both screens.
     */
    public static final String BASE = "https://api.ordersvc.example/arcomapi/api/v1/order/route/";
    public static final String STOPS_URL = BASE + "getstopslist";
    public static final String CUSTOMERS_URL = BASE + "getroutecustomers";
    public static final String WAREHOUSES_URL = BASE + "getroutewarehouses";
    public static final String ADD_STOP_URL = BASE + "addstop";
    public static final String SAVE_SEQUENCE_URL = BASE + "savestopsequence";
    /** The gesture code logged by the long-press listener. */
    public static int defaultCode = 0;

    /**
     * Stays "0" until onCreate reads the saved route id; the same id goes out as routedayid in
     * queries and as routeDayID in the add-stop body.
     */
    public String routeDayId = "0";
    /** 0 a typed address, 1 a saved stop, 2 a customer, 3 a warehouse. */
    public int addressType = 0;
    public int cameraState = 0, unusedCount = 0, unusedIndex = 0, unusedFlagIndex = 0;
    /**
     * Positions in the choosers, where position 0 is the placeholder; addStop refuses 0 for saved
     * stops and for customers or warehouses.
     */
    public int selectedCategory = 0, selectedCustomer = 0, selectedStop = 0;
    /**
     * Sent as isAddressVerified; setAddressType puts it back to "0" on every change of kind, so a
     * verification never carries over to another kind.
     */
    public String addressVerified = "0";
    /** The new leg's distance, duration and arrival, and the id the server gave the new stop. */
    public String unusedText1 = "0", unusedText2 = "0", unusedText3 = "", unusedText4 = "";

    /** Saved stops (placeholder first in the *List ones). */
    public ArrayList<String> stopNames = new ArrayList<>(), stopAddresses = new ArrayList<>();
    /**
     * These line up with spinner positions: addStop reads stopNamesList.get(selectedStop) but
     * stopIds.get(selectedStop - 1), so for selectedStop 3 the name comes from index 3 and the id
     * from index 2.
     */
    public ArrayList<String> stopNamesList = new ArrayList<>(), stopAddressesList = new ArrayList<>();
    public ArrayList<String> searchStopNames = new ArrayList<>();
    public ArrayList<Integer> searchStopPositions = new ArrayList<>();
    /** Search labels and ids of the customers or warehouses (the chooser's lists have a placeholder first). */
    public ArrayList<String> customerLabels = new ArrayList<>();
    public ArrayList<Integer> customerIdList = new ArrayList<>();
    /** The route's stops in sequence, and the "Add after" choices (the stop's index in stops). */
    public final ArrayList<ItemModel> stops = new ArrayList<>();
    /**
     * ExistingStopsCallback replaces these three lists whole on the UI thread, so code must read
     * the fields again rather than hold on to an older list.
     */
    public ArrayList<String> stopLabels = new ArrayList<>(), stopSequences = new ArrayList<>(), routeStopAddresses = new ArrayList<>();
    public RecyclerView.Adapter<?> stopsAdapter;

    public AutoCompleteTextView addressField, stopsAutocomplete;
    public AppCompatEditText postalCodeEdit;
    public AppCompatTextView verifyStatusView;
    public Spinner stopChoiceSpinner, stopSpinner;
    public MapMarker anchorMarker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        routeDayId = preferences.getString("RouteId_pref", "0");

        // The same view is kept under both names, so either field reads the typed address.
        addressField = findViewById(R.id.as_address_et);
        stopsAutocomplete = addressField;
        postalCodeEdit = findViewById(R.id.as_zip_et);
        verifyStatusView = findViewById(R.id.as_verify_tv);
        stopChoiceSpinner = findViewById(R.id.as_stop_sp);
        stopSpinner = findViewById(R.id.as_next_sp);
        // The adapter is built over stops, which ExistingStopsCallback clears and refills.
        stopsAdapter = new Activity_RoutePlanning.PlanningStopAdapter(stops);
        setUpList(stopsList, stopsAdapter);

        mapView.getGestures().setLongPressListener(new MapLongPressListener(this, mapView));

        RadioGroup types = findViewById(R.id.as_type_rg);
        types.setOnCheckedChangeListener((group, checkedId) -> setAddressType(checkedId));
        findViewById(R.id.as_search_btn).setOnClickListener(view -> searchAddress());
        findViewById(R.id.as_verify_btn).setOnClickListener(view -> verifyAddress());
        findViewById(R.id.as_add_btn).setOnClickListener(view -> addStop());

        // Shown before the requests start; nothing in this class hides it.
        loadingDialog.show();
        try {
            // Both requests share one try, so if the first throws, the customers request is never
            // sent; their answers may arrive in either order.
            ApiRequests.getWithToken(STOPS_URL + "?routedayid=" + routeDayId, token, new AddStopHolder(this));
            ApiRequests.getWithToken(CUSTOMERS_URL, token, new AddStopCustomersCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the route's stops are asked for even when the earlier requests
        // fail to start.
        loadStops(routeDayId);
    }

    /** Shows the chooser for the kind of stop picked and loads warehouses when they are picked. */
    public void setAddressType(int checkedId) {
        // Resetting before the branch means any switch clears the verification and hides both
        // choosers; only the chosen one is shown again.
        addressVerified = "0";
        verifyStatusView.setText("Not Verified");
        stopChoiceSpinner.setVisibility(View.GONE);
        customerSpinner.setVisibility(View.GONE);
        if (checkedId == R.id.as_stop_rb) {
            addressType = 1;
            stopChoiceSpinner.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.as_customer_rb) {
            addressType = 2;
            customerSpinner.setVisibility(View.VISIBLE);
            try {
                // Customers are fetched again on every switch to this kind, so the chooser shows
                // what the server holds at that moment.
                ApiRequests.getWithToken(CUSTOMERS_URL, token, new AddStopCustomersCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (checkedId == R.id.as_warehouse_rb) {
            addressType = 3;
            // Warehouses share the customer chooser, and addStop reads customerNames and
            // customerIds for kinds 2 and 3 alike, so the warehouse answer has to fill those same
            // lists.
            customerSpinner.setVisibility(View.VISIBLE);
            try {
                ApiRequests.getWithToken(WAREHOUSES_URL, token, new WarehouseListResponseHandler(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Any other id falls back to the typed address, including -1 when the group is
            // cleared.
            addressType = 0;
        }
    }

    /** The route's stops, for the list and the "Add after" chooser. */
    public void loadStops(String routeDayId) {
        try {
            ApiRequests.getDraftedRouteStops(routeDayId, token, new ExistingStopsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void searchAddress() {
        // Trimmed first, so an address of only spaces counts as empty.
        String address = addressField.getText().toString().trim();
        if (address.isEmpty()) {
            Toast.makeText(this, "Enter the address", Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.getInstance().showProgress(this);
        try {
            // The address is encoded before it goes into the geocoder request;
            // AddStopAddressSearchCallback handles the answer.
            ApiRequests.geocode(encode(address), new AddStopAddressSearchCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void verifyAddress() {
        // Shares the base screen's checkAddress with the planning screen; each screen passes its
        // own field and callback.
        checkAddress(addressField, new AddStopAddressVerifyCallback(this));
    }

    /**
     * Checks the form and sends the new stop; the rest (routing, sequence) follows the answer.
     */
    public void addStop() {
        String address = addressField.getText().toString().trim();
        // getText may return null on an EditText, so the name falls back to empty.
        String name = stopNameEdit.getText() == null ? "" : stopNameEdit.getText().toString().trim();
        String stopId = "";
        String type = "stop";
        // Kind 0 keeps the typed name, an empty stopId and type "stop"; kinds 1 to 3 take the name
        // and id from the chooser's lists instead.
        if (addressType == 1) {
            if (selectedStop == 0) {
                Toast.makeText(this, "Select the stop", Toast.LENGTH_SHORT).show();
                return;
            }
            name = stopNamesList.get(selectedStop);
            // stopIds has no placeholder, hence the -1: the first real stop, at spinner position
            // 1, takes stopIds index 0.
            stopId = stopIds.get(selectedStop - 1);
        } else if (addressType == 2 || addressType == 3) {
            if (selectedCustomer == 0) {
                Toast.makeText(this, addressType == 2 ? "Select the customer" : "Select the warehouse", Toast.LENGTH_SHORT).show();
                return;
            }
            name = customerNames.get(selectedCustomer);
            // Names and ids are read at the same index here, so customerIds must carry an entry at
            // position 0 just as customerNames does.
            stopId = customerIds.get(selectedCustomer);
            type = addressType == 2 ? "customer" : "warehouse";
        }
        // The checks run in order and stop at the first failure, so only one toast appears; the
        // address is required even for customers and warehouses.
        if (name.isEmpty()) {
            Toast.makeText(this, "Enter the stop name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (address.isEmpty()) {
            Toast.makeText(this, "Enter the address", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty route leaves nothing to add after, so adding is refused until
        // ExistingStopsCallback has filled stops.
        if (stops.isEmpty()) {
            Toast.makeText(this, "The route has no stops yet", Toast.LENGTH_SHORT).show();
            return;
        }
        // Refused only when both the base screen's nextStopId is "0" and the spinner is on its
        // placeholder; either a non-"0" id or a non-zero position lets the stop through.
        if ("0".equals(nextStopId) && stopSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Select the stop to add after", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("routeDayID", routeDayId);
            body.put("stopName", name);
            body.put("address", address);
            body.put("zipcode", postalCodeEdit.getText() == null ? "" : postalCodeEdit.getText().toString());
            body.put("type", type);
            body.put("stopID", stopId);
            // Sends "0" when the category index is beyond the loaded ids, for example before the
            // categories have arrived.
            body.put("categoryID", selectedCategory < categoryIds.size() ? categoryIds.get(selectedCategory) : "0");
            body.put("isAddressVerified", addressVerified);
            body.put("createdBy", userId);
            AppUtils.getInstance().showProgress(this);
            // The address and name travel with the callback, so its later steps use exactly what
            // was sent rather than whatever the fields hold by then.
            ApiRequests.postJsonWithToken(ADD_STOP_URL, body.toString(), token, new AddStopResponseCallback(this, address, name));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /** Looks up the typed address's zip code (and centres the map on it). */
    public static void fetchZipcode(Activity_AddStopBK activity) {
        try {
            // Unlike searchAddress, this sends the field's text untrimmed and without an empty
            // check.
            ApiRequests.geocode(encode(activity.addressField.getText().toString()), new AddStopAddressLookupCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Saves the stops' new sequence; the answer opens the route's 360 view. */
    public static void saveStopSequence(Activity_AddStopBK activity, String json) {
        // Static and given the activity, so callbacks that hold only the activity can call it.
        AppUtils.getInstance().showProgress(activity);
        try {
            ApiRequests.postJsonWithToken(SAVE_SEQUENCE_URL, json, activity.token, new AddStopCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showAnchorMarker(GeoCoordinates coordinates) {
        // moveMarker receives the old marker and returns the one to keep, so only one anchor
        // marker is tracked at a time.
        anchorMarker = moveMarker(anchorMarker, coordinates);
    }

    /**
     * The route's stops: each goes in the list (sorted by sequence), and those not yet done and
     * not the destination are offered in "Add after".
     */
    public static final class ExistingStopsCallback implements okhttp3.Callback {
        /**
         * OkHttp calls back on a background thread, so every view or list change below is posted
         * through the activity's runOnUiThread.
         */
        public final Activity_AddStopBK activity;

        public ExistingStopsCallback(Activity_AddStopBK activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            // Only the progress is hidden; the lists stay empty, so addStop later refuses with
            // "The route has no stops yet".
            activity.runOnUiThread(() -> AppUtils.getInstance().hideProgress());
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            if (!response.isSuccessful()) {
                activity.runOnUiThread(new ErrorDialogTask(this));
                return;
            }
            // A response body can be read only once, so it is kept as a string before parsing.
            String body = response.body().string();
            try {
                // Expects a top-level array; getString and getBoolean throw on a missing key, and
                // the catch then drops the whole list, not just that item.
                JSONArray array = new JSONArray(body);
                List<ItemModel> parsed = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    parsed.add(new ItemModel("0", o.getString("stopName"), o.getString("address"), o.getString("stopNameID"),
                            o.getString("sequence"), o.getString("type"), o.getString("distance"), o.getString("duration"),
                            o.getString("expectedDeliveryOn"), o.getBoolean("isDestination"), o.getString("sequencedStopID")));
                    // The route totals are taken from the first item only; optString gives "0"
                    // when a total is absent.
                    if (i == 0) {
                        activity.totalDistance = o.optString("totalDistance", "0");
                        activity.totalDuration = o.optString("totalDuration", "0");
                    }
                }
                // Sorted before the choices are built, so the "Add after" positions follow
                // ItemDateComparator's order.
                Collections.sort(parsed, new ItemDateComparator());
                ArrayList<String> labels = new ArrayList<>();
                ArrayList<String> sequences = new ArrayList<>();
                ArrayList<String> addresses = new ArrayList<>();
                // Index 0 of all three lists is a placeholder, so sorted stop i sits at index i+1;
                // sorted stop 0 gets sequence "1".
                labels.add("Select the stop to add after");
                sequences.add("0");
                addresses.add("");
                for (int i = 0; i < parsed.size(); i++) {
                    ItemModel m = parsed.get(i);
                    // Every stop's address is recorded, but only stops whose enabled is false get
                    // a label and sequence, so addresses can be longer than labels and their
                    // indexes differ.
                    addresses.add(m.title);
                    if (!m.enabled) {
                        // The label joins note and key; a note "2" and key "Depot" give "2.
                        // Depot".
                        labels.add(m.note + ". " + m.key);
                        // The sequence is the position in the sorted list plus one, not a count of
                        // offered stops, so skipped stops leave gaps such as 1, 3.
                        sequences.add(String.valueOf(i + 1));
                    }
                }
                // Tasks posted to the UI thread run in posting order, so this clear runs before
                // the item tasks below and the spinner setup runs after them.
                activity.runOnUiThread(() -> {
                    activity.stops.clear();
                    activity.stopLabels = labels;
                    activity.stopSequences = sequences;
                    activity.routeStopAddresses = addresses;
                });
                for (ItemModel m : parsed) {
                    // One task per stop, posted after the clear, so the stops are added back in
                    // sorted order.
                    activity.runOnUiThread(new AddStopItemTask(this, m.key, m.title, m.subtitle, m.note, m.code, "", m.labelA,
                            m.labelB, m.imageUrl, m.enabled, m.extraC));
                }
                // Posted last, so the spinner is set up only after every stop and the new label
                // lists are in place.
                activity.runOnUiThread(new ExistingStopsSpinnerSetupTask(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
