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

/**
 * Parses the route list, keeps only the entry whose routeDayID matches the activity's routeId, and
 * loads its orders, stops and destination.
 */
public final class Route360Callback implements okhttp3.Callback {
    public final Activity_Route360 activity;

    public Route360Callback(Activity_Route360 route360) {
        this.activity = route360;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        if (!httpResponse.isSuccessful()) {
            this.activity.runOnUiThread(new DismissKDialogServerErrorTask(this));
            return;
        }
        Activity_Route360 activity = this.activity;
        final String string = httpResponse.body().string();
        // The raw body is stored before parsing, so it is kept even if parsing later throws.
        activity.routeJson = string;
        try {
            JSONArray jSONArray = new JSONArray(string);
            System.out.println("360_jry---" + jSONArray);
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    final String routeDayId = jSONObject2.getString("routeDayID");
                    // Every entry is scanned; if several share the routeDayID, each one appends
                    // again and the later one overwrites the activity fields.
                    if (this.activity.routeId.equals(routeDayId)) {
                        Activity_Route360 activity2 = this.activity;
                        activity2.lastRouteName = jSONObject2.getString("routeID");
                        String string2 = jSONObject2.getString("routeName");
                        final String string3 = jSONObject2.getString("routeStatus");
                        String string4 = jSONObject2.getString("orginaddress");
                        String string5 = jSONObject2.getString("originPointName");
                        final String string6 = jSONObject2.getString("wareHouseAddress");
                        final String string7 = jSONObject2.getString("totalduration");
                        System.out.println("Fetched:" + string7);
                        jSONObject2.getString("routeApproach");
                        final String string9 = jSONObject2.getString("totaldistance");
                        Activity_Route360 activity3 = this.activity;
                        activity3.unusedMessage = string7;
                        activity3.unusedStatus = string9;
                        String string10 = jSONObject2.getString("routeactualstarton");
                        String string11 = jSONObject2.getString("destinationName");
                        final String string12 = jSONObject2.getString("destinationDistance");
                        final String string13 = jSONObject2.getString("destinationaddress");
                        final String string14 = jSONObject2.getString("destinationlocationtype");
                        final String string15 = jSONObject2.getString("destinationDuration");
                        final String string16 = jSONObject2.getString("destinationCompletedOn");
                        final String string17 = jSONObject2.getString("destinationStopSequenceId");
                        String str;
                        String string18 = jSONObject2.getString("destinationExpectedDeliveryon");
                        final String string19 = jSONObject2.getString("destinationId");
                        Activity_Route360 activity4 = this.activity;
                        activity4.totalDistance = string9;
                        activity4.totalDuration = string7;
                        activity4.geocodeAndRecord(activity4.getApplicationContext(), string6);
                        String string20 = jSONObject2.getJSONObject("truck").getString("trucknum");
                        String string21 = jSONObject2.getJSONObject("driver").getString("driverName");
                        JSONArray jSONArray2 = jSONObject2.getJSONArray("orders");
                        this.activity.orderList = jSONArray2;
                        Activity_Route360 activity5 = this.activity;
                        JSONArray jSONArray3 = jSONObject2.getJSONArray("routeProducts");
                        activity5.jrProducts = jSONArray3;
                        Activity_Route360 activity6 = this.activity;
                        JSONArray jSONArray4 = jSONObject2.getJSONArray("invoiceOrders");
                        activity6.extraOrders = jSONArray4;
                        System.out.println("iv_ordersArray:" + jSONArray4.length());
                        Activity_Route360 activity7 = this.activity;
                        JSONArray jSONArray5 = jSONObject2.getJSONArray("inventoryOrders");
                        activity7.transfers = jSONArray5;
                        jSONObject2.getJSONArray("salesOrderReturnProducts");
                        Activity_Route360 activity8 = this.activity;
                        JSONArray jSONArray7 = jSONObject2.getJSONArray("returnOrders");
                        activity8.completedStops = jSONArray7;
                        System.out.println("returnOrders size:" + jSONArray7.length());
                        // Orders are deduplicated by orderNumber, ignoring case, against orders
                        // already in orderItems, so a repeat fetch adds no duplicates.
                        for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                            JSONObject jSONObject3 = jSONArray2.getJSONObject(i2);
                            final String string22 = jSONObject3.getString("orderID");
                            jSONObject3.getString("productName");
                            final String string24 = jSONObject3.getString("orderNumber");
                            final String string25 = jSONObject3.getString("orderedOn");
                            final String string26 = jSONObject3.getString("customerName");
                            final String string27 = jSONObject3.getString("customerID");
                            final String string28 = jSONObject3.getString("orderStatus");
                            final String string29 = jSONObject3.getString("totalAmount");
                            final String string30 = jSONObject3.getString("cancelledReason");
                            final String string31 = jSONObject3.getString("invoiceID");
                            int i3 = 0;
                            boolean z = false;
                            while (true) {
                                if (i3 >= this.activity.orderItems.size()) {
                                    break;
                                } else if (this.activity.orderItems.get(i3).orderNumber.equalsIgnoreCase(string24)) {
                                    z = true;
                                    break;
                                } else {
                                    i3++;
                                }
                            }
                            if (!z) {
                                this.activity.orderItems.add(new OrderItem(string24, string25, string26, string29, string28, string30, string31, string22, string27, false));
                            }
                        }
                        JSONArray jSONArray8 = jSONObject2.getJSONArray("stops");
                        this.activity.stopsArray = jSONArray8;
                        for (int i4 = 0; i4 < jSONArray8.length(); i4++) {
                            JSONObject jSONObject4 = jSONArray8.getJSONObject(i4);
                            // flagFour becomes true at the first stop that is neither completed
                            // ("1") nor cancelled, and stays false if every stop is done.
                            if (jSONObject4.getString("isCompleted").equalsIgnoreCase("1") || jSONObject4.getBoolean("iscancelled")) {
                                this.activity.flagFour = false;
                            } else {
                                this.activity.flagFour = true;
                                break;
                            }
                        }
                        // A one-element array, so the posted AddStopTask instances can share and
                        // change one counter.
                        final int[] iArr = {0};
                        int i5 = 0;
                        for (int i6 = 0; i6 < jSONArray8.length(); i6++) {
                            JSONObject jSONObject5 = jSONArray8.getJSONObject(i6);
                            jSONObject5.getString("id");
                            final String string33 = jSONObject5.getString("stopName");
                            final String string34 = jSONObject5.getString("stopID");
                            final String string35 = jSONObject5.getString("type");
                            final String string36 = jSONObject5.getString("sequence");
                            final String string37 = jSONObject5.getString("address");
                            final String string38 = jSONObject5.getString("expectedDeliveryOn");
                            final String string39 = jSONObject5.getString("completedOn");
                            final String string40 = jSONObject5.getString("distance");
                            final String string41 = jSONObject5.getString("duration");
                            final String string42 = jSONObject5.getString("isCompleted");
                            final boolean z2 = jSONObject5.getBoolean("iscancelled");
                            final String string43 = jSONObject5.getString("sequnceChangeReason");
                            final String string44 = jSONObject5.getString("sequencedStopID");
                            final String string45 = jSONObject5.getString("comments");
                            this.activity.geocodeAddress(this.activity.getApplicationContext(), string37);
                            // Display positions start at 1 and follow array order, not the
                            // "sequence" field.
                            final int i7 = i5 + 1;
                            this.activity.runOnUiThread(new AddStopTask(this, string41, string40, string44, i7, string33, string37, string36, string35, string34, string42, z2, string38, string39, string10, routeDayId, string43, string45, iArr));
                            i5 = i7;
                        }
                        final boolean[] zArr = {true};
                        // The destination takes the position after the last stop, e.g. 3 stops put
                        // it at 4.
                        int i8 = i5 + 1;
                        this.activity.geocodeAddress(this.activity.getApplicationContext(), string13);
                        // "null" as text marks an uncompleted destination; it gives status "0" and
                        // a false completion flag.
                        if (string16.equals("null")) {
                            str = "0";
                            zArr[0] = false;
                        } else {
                            str = "1";
                        }
                        if (!string15.equals("null")) {
                            // Turns seconds into hours and minutes, e.g. 5400 gives 1.5 hours and
                            // 30.0 minutes, shown as "1:30" after the fractions are cut off.
                            double parseDouble = Double.parseDouble(string15) / 3600.0d;
                            double parseDouble2 = (Double.parseDouble(string15) % 3600.0d) / 60.0d;
                            Double.parseDouble(string15);
                            // Each non-empty distance adds its integer part, e.g. "12.0",
                            // "12.5" and "12" each add 12 to lastUpdateTime.
                            if (!string12.isEmpty()) {
                                long parseLong = Long.parseLong(string12.split("\\.")[0]);
                                Activity_Route360 activity9 = this.activity;
                                activity9.lastUpdateTime += parseLong;
                                System.out.println("KPIDistance:" + this.activity.lastUpdateTime);
                            }
                            // Splits the double's text at the dot to truncate it; a value printed
                            // in exponent form would make parseInt fail.
                            int[] iArr2 = {Integer.parseInt(String.valueOf(parseDouble).split("\\.")[0])};
                            int[] iArr3 = {Integer.parseInt(String.valueOf(parseDouble2).split("\\.")[0])};
                            ArrayList<ModelItem> arrayList = this.activity.routeItems;
                            String.valueOf(i8);
                            this.activity.runOnUiThread(() -> arrayList.add(new ModelItem(string11, string13, iArr2[0] + ":" + iArr3[0], String.valueOf(i8), string14, string19, str, false, string18, string16, string15, string10, routeDayId, "", zArr[0], "", true, string12, string17, string17)));
                        } else {
                            ArrayList<ModelItem> arrayList2 = this.activity.routeItems;
                            String.valueOf(i8);
                            // With no duration, the time shows as "0.0" instead of the "h:m" form.
                            this.activity.runOnUiThread(() -> arrayList2.add(new ModelItem(string11, string13, "0.0", String.valueOf(i8), string14, string19, str, false, string18, string16, string15, string10, routeDayId, "", zArr[0], "", true, string12, string17, string17)));
                        }
                        // Route-level UI is posted after the stop tasks, so it runs after they do.
                        this.activity.runOnUiThread(new RouteInfoUpdater(this, string5, string4, string7, string3, string2, string20, string21, string9));
                    }
                }
            }
        } catch (JSONException e) {
            // A missing key aborts the rest of the parse, and whatever was already filled in is
            // kept.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        this.activity.runOnUiThread(new FlushLogOnStartRunnable());
    }
}
