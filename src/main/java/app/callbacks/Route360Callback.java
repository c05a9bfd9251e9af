/*
 * Parses the route-360 reply, a JSON array of route days, and fills Activity_Route360 from each
 * entry whose routeDayID equals the activity's routeId. For a match it stores header fields and
 * the nested orders, products, invoice, inventory, return and stop arrays on the activity, and
 * geocodes the warehouse, each stop and the destination on the calling thread. UI work is then
 * posted in this order: the orders that are not listed yet, one AddStopTask per stop, a
 * destination ModelItem, and a RouteInfoUpdater with the header values. Stops take positions 1 to
 * n in array order and the destination takes n + 1. Unsuccessful replies post
 * DismissKDialogServerErrorTask; network failures post Route360HideProgressRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.AddStopTask;

import app.model.ModelItem;
import app.model.OrderItem;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Route360Callback implements okhttp3.Callback {
    /**
     * Target activity: this callback writes its route fields and arrays directly and posts every
     * list change through its runOnUiThread.
     */
    public final Activity_Route360 activity;

    public Route360Callback(Activity_Route360 route360) {
        this.activity = route360;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        // A reply outside the 2xx range stops here after the error task is posted; the body is
        // never read.
        if (!httpResponse.isSuccessful()) {
            this.activity.runOnUiThread(new DismissKDialogServerErrorTask(this));
            return;
        }
        Activity_Route360 activity = this.activity;
        final String body = httpResponse.body().string();
        // The raw body is stored before parsing, so it is kept even when parsing fails below.
        activity.routeJson = body;
        try {
            // The top level must be an array; an object or malformed text throws JSONException,
            // which is only printed.
            JSONArray jSONArray = new JSONArray(body);
            System.out.println("360_jry---" + jSONArray);
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject route = jSONArray.getJSONObject(i);
                    final String routeDayId = route.getString("routeDayID");
                    // Only entries for the activity's routeId are applied; if several match, each
                    // is applied in turn and later ones overwrite the activity fields.
                    if (this.activity.routeId.equals(routeDayId)) {
                        activity.lastRouteName = route.getString("routeID");
                        String routeName = route.getString("routeName");
                        final String routeStatus = route.getString("routeStatus");
                        String originAddress = route.getString("orginaddress");
                        String originPointName = route.getString("originPointName");
                        final String warehouseAddress = route.getString("wareHouseAddress");
                        final String totalDuration = route.getString("totalduration");
                        System.out.println("Fetched:" + totalDuration);
                        route.getString("routeApproach");
                        final String totalDistance = route.getString("totaldistance");
                        activity.unusedMessage = totalDuration;
                        activity.unusedStatus = totalDistance;
                        String routeActualStartOn = route.getString("routeactualstarton");
                        String destinationName = route.getString("destinationName");
                        final String destinationDistance = route.getString("destinationDistance");
                        final String destinationAddress = route.getString("destinationaddress");
                        final String destinationLocationType = route.getString("destinationlocationtype");
                        final String destinationDuration = route.getString("destinationDuration");
                        final String destinationCompletedOn = route.getString("destinationCompletedOn");
                        final String destinationStopSequenceId = route.getString("destinationStopSequenceId");
                        String destinationStatus;
                        String destinationExpectedDeliveryOn = route.getString("destinationExpectedDeliveryon");
                        final String destinationId = route.getString("destinationId");
                        activity.totalDistance = totalDistance;
                        activity.totalDuration = totalDuration;
                        // Runs here, before the nested arrays are read, for the warehouse address
                        // only.
                        activity.geocodeAndRecord(activity.getApplicationContext(), warehouseAddress);
                        // A missing truck or driver object or key throws JSONException and drops
                        // the rest of this route, its stops included.
                        String truckNumber = route.getJSONObject("truck").getString("trucknum");
                        String driverName = route.getJSONObject("driver").getString("driverName");
                        JSONArray orders = route.getJSONArray("orders");
                        // The orders array is kept whole on the activity; the loop below also
                        // turns each order into an OrderItem.
                        this.activity.orderList = orders;
                        JSONArray routeProducts = route.getJSONArray("routeProducts");
                        activity.jrProducts = routeProducts;
                        JSONArray invoiceOrders = route.getJSONArray("invoiceOrders");
                        activity.extraOrders = invoiceOrders;
                        System.out.println("iv_ordersArray:" + invoiceOrders.length());
                        JSONArray inventoryOrders = route.getJSONArray("inventoryOrders");
                        activity.transfers = inventoryOrders;
                        route.getJSONArray("salesOrderReturnProducts");
                        JSONArray returnOrders = route.getJSONArray("returnOrders");
                        activity.completedStops = returnOrders;
                        System.out.println("returnOrders size:" + returnOrders.length());
                        // All fields of an order are read before its runnable is posted, so a
                        // missing key aborts before that order is posted.
                        for (int orderIndex = 0; orderIndex < orders.length(); orderIndex++) {
                            JSONObject order = orders.getJSONObject(orderIndex);
                            final String orderId = order.getString("orderID");
                            order.getString("productName");
                            final String orderNumber = order.getString("orderNumber");
                            final String orderedOn = order.getString("orderedOn");
                            final String customerName = order.getString("customerName");
                            final String customerId = order.getString("customerID");
                            final String orderStatus = order.getString("orderStatus");
                            final String totalAmount = order.getString("totalAmount");
                            final String cancelledReason = order.getString("cancelledReason");
                            final String invoiceId = order.getString("invoiceID");
                            // The scan and the add run on the UI thread, where the orders adapter
                            // reads orderItems.
                            this.activity.runOnUiThread(() -> {
                                // Matches on orderNumber ignoring case, so a repeated order or a
                                // second reply adds no second row; "so-12" and "SO-12" count as
                                // the same.
                                int itemIndex = 0;
                                boolean alreadyListed = false;
                                while (true) {
                                    if (itemIndex >= this.activity.orderItems.size()) {
                                        break;
                                    } else if (this.activity.orderItems.get(itemIndex).orderNumber.equalsIgnoreCase(orderNumber)) {
                                        alreadyListed = true;
                                        break;
                                    } else {
                                        itemIndex++;
                                    }
                                }
                                if (!alreadyListed) {
                                    this.activity.orderItems.add(new OrderItem(orderNumber, orderedOn, customerName, totalAmount, orderStatus, cancelledReason, invoiceId, orderId, customerId, false));
                                }
                            });
                        }
                        JSONArray stops = route.getJSONArray("stops");
                        this.activity.stopsArray = stops;
                        // flagFour becomes true at the first stop that is neither completed
                        // (isCompleted "1") nor cancelled; with stops [done, open, done] it is
                        // true after the second. If all are done it ends false, and an empty array
                        // leaves it unchanged.
                        for (int stopIndex = 0; stopIndex < stops.length(); stopIndex++) {
                            JSONObject stop = stops.getJSONObject(stopIndex);
                            if (stop.getString("isCompleted").equalsIgnoreCase("1") || stop.getBoolean("iscancelled")) {
                                this.activity.flagFour = false;
                            } else {
                                this.activity.flagFour = true;
                                break;
                            }
                        }
                        // One-element array, so every AddStopTask posted for this route shares the
                        // same mutable counter.
                        final int[] iArr = {0};
                        int lastPosition = 0;
                        for (int stopIndex = 0; stopIndex < stops.length(); stopIndex++) {
                            JSONObject stop = stops.getJSONObject(stopIndex);
                            stop.getString("id");
                            final String stopName = stop.getString("stopName");
                            final String stopId = stop.getString("stopID");
                            final String stopType = stop.getString("type");
                            final String sequence = stop.getString("sequence");
                            final String address = stop.getString("address");
                            final String expectedDeliveryOn = stop.getString("expectedDeliveryOn");
                            final String completedOn = stop.getString("completedOn");
                            final String distance = stop.getString("distance");
                            final String duration = stop.getString("duration");
                            final String isCompleted = stop.getString("isCompleted");
                            final boolean isCancelled = stop.getBoolean("iscancelled");
                            final String sequenceChangeReason = stop.getString("sequnceChangeReason");
                            final String sequencedStopId = stop.getString("sequencedStopID");
                            final String comments = stop.getString("comments");
                            // Each stop address is geocoded on this thread before its task is
                            // posted.
                            this.activity.geocodeAddress(this.activity.getApplicationContext(), address);
                            // Positions are 1-based in array order: three stops get 1, 2 and 3,
                            // and lastPosition ends at 3.
                            final int position = lastPosition + 1;
                            // routeActualStartOn and routeDayId come from the route, so every stop
                            // task gets the same two values.
                            this.activity.runOnUiThread(new AddStopTask(this, duration, distance, sequencedStopId, position, stopName, address, sequence, stopType, stopId, isCompleted, isCancelled, expectedDeliveryOn, completedOn, routeActualStartOn, routeDayId, sequenceChangeReason, comments, iArr));
                            lastPosition = position;
                        }
                        // Holds whether the destination counts as completed; a one-element array
                        // so the lambdas below can capture it.
                        final boolean[] zArr = {true};
                        // With three stops the destination gets position 4; with no stops it gets
                        // 1.
                        int destinationPosition = lastPosition + 1;
                        this.activity.geocodeAddress(this.activity.getApplicationContext(), destinationAddress);
                        // org.json's getString turns a JSON null into the text "null", so a null
                        // completedOn gives status "0" and not completed.
                        if (destinationCompletedOn.equals("null")) {
                            destinationStatus = "0";
                            zArr[0] = false;
                        } else {
                            destinationStatus = "1";
                        }
                        // The duration is split as seconds: 5430 gives hours 5430 / 3600 = 1.508
                        // and minutes (5430 % 3600) / 60 = 30.5.
                        if (!destinationDuration.equals("null")) {
                            double hours = Double.parseDouble(destinationDuration) / 3600.0d;
                            double minutes = (Double.parseDouble(destinationDuration) % 3600.0d) / 60.0d;
                            Double.parseDouble(destinationDuration);
                            // Each non-empty distance adds its integer part, e.g. "12.0",
                            // "12.5" and "12" each add 12 to lastUpdateTime.
                            if (!destinationDistance.isEmpty()) {
                                // Long.parseLong throws NumberFormatException for text such as
                                // "abc"; the JSONException handler does not catch it, so it leaves
                                // onResponse.
                                long parseLong = Long.parseLong(destinationDistance.split("\\.")[0]);
                                activity.lastUpdateTime += parseLong;
                                System.out.println("KPIDistance:" + this.activity.lastUpdateTime);
                            }
                            // Keeping only the text before the decimal point truncates: 1.508
                            // becomes 1 and 30.5 becomes 30, so the time reads "1:30".
                            int[] wholeHours = {Integer.parseInt(String.valueOf(hours).split("\\.")[0])};
                            int[] wholeMinutes = {Integer.parseInt(String.valueOf(minutes).split("\\.")[0])};
                            // The list is captured on this thread but only added to on the UI
                            // thread.
                            ArrayList<ModelItem> routeItems = this.activity.routeItems;
                            String.valueOf(destinationPosition);
                            // Hours and minutes are joined without zero padding, e.g. "1:30" or
                            // "0:5".
                            this.activity.runOnUiThread(() -> routeItems.add(new ModelItem(destinationName, destinationAddress, wholeHours[0] + ":" + wholeMinutes[0], String.valueOf(destinationPosition), destinationLocationType, destinationId, destinationStatus, false, destinationExpectedDeliveryOn, destinationCompletedOn, destinationDuration, routeActualStartOn, routeDayId, "", zArr[0], "", true, destinationDistance, destinationStopSequenceId, destinationStopSequenceId)));
                        } else {
                            ArrayList<ModelItem> routeItems = this.activity.routeItems;
                            String.valueOf(destinationPosition);
                            // Without a duration the time text is the fixed "0.0", and the
                            // destination distance is not added to lastUpdateTime.
                            this.activity.runOnUiThread(() -> routeItems.add(new ModelItem(destinationName, destinationAddress, "0.0", String.valueOf(destinationPosition), destinationLocationType, destinationId, destinationStatus, false, destinationExpectedDeliveryOn, destinationCompletedOn, destinationDuration, routeActualStartOn, routeDayId, "", zArr[0], "", true, destinationDistance, destinationStopSequenceId, destinationStopSequenceId)));
                        }
                        // Posted last for this route, after the order runnables, stop tasks and
                        // destination item are queued.
                        this.activity.runOnUiThread(new RouteInfoUpdater(this, originPointName, originAddress, totalDuration, routeStatus, routeName, truckNumber, driverName, totalDistance));
                    }
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed; fields and arrays already stored on the activity, and
            // runnables already posted, remain.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A network failure posts only this runnable; routeJson and the activity lists are left as
        // they were.
        this.activity.runOnUiThread(new Route360HideProgressRunnable());
    }
}
