/*
 * Parses the create-order reply. On success it hands the new order id, order number and message to
 * the activity, then records a "Created Presale Order" timeline event. The reply must hold a
 * boolean "succeeded", a string "data" and an array "messages"; bad JSON or a missing key prints
 * the trace and ends the run. A false "succeeded" also returns before the activity is told
 * anything.
 */
package com.example.arcomdriver.order;

import app.sync.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderCreatedResponseHandler implements Runnable {
    public final Activity_CreateOrder.CreateOrderCallback holder;
    public final String response;

    public OrderCreatedResponseHandler(Activity_CreateOrder.CreateOrderCallback createOrderCallback, String str) {
        this.holder = createOrderCallback;
        this.response = str;
    }

    @Override
    public final void run() {
        Activity_CreateOrder.CreateOrderCallback createOrderCallback = this.holder;
        String data;
        String orderNumber;
        String message;
        try {
            JSONObject jSONObject = new JSONObject(this.response);
            boolean succeeded = jSONObject.getBoolean("succeeded");
            // The "data" value is used as the new order's id: it goes to onOrderCreated and
            // becomes the timeline aggregateId.
            data = jSONObject.getString("data");
            System.out.println("jsonObject---" + jSONObject.toString());
            JSONArray jSONArray = jSONObject.getJSONArray("messages");
            if (jSONArray.length() > 0) {
                System.out.println("jr----" + jSONArray.getString(0));
                // Order number is the third space-separated word of the first message with its
                // first character dropped, e.g. "Order created #SO123 ok" gives "SO123"; a shorter
                // message gives an empty order number.
                String[] words = jSONArray.getString(0).split(" ");
                orderNumber = words.length > 2 && !words[2].isEmpty() ? words[2].substring(1) : "";
                System.out.println("orderNumber----" + orderNumber);
                message = jSONArray.getString(0);
            } else {
                // An empty messages array gives an empty message and order number, and the run
                // still proceeds when succeeded is true.
                message = "";
                orderNumber = "";
            }
            if (!succeeded) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Activity_CreateOrder activity_CreateOrder = createOrderCallback.outer;
        // onOrderCreated is static, so the activity is passed in explicitly, together with the
        // callback's target.
        Activity_CreateOrder.onOrderCreated(activity_CreateOrder, data, orderNumber, message, createOrderCallback.target);
        try {
            // Built and sent only after the activity has been told. A JSON error here is printed
            // and does not undo that handling.
            JSONObject timelineEvent = new JSONObject();
            timelineEvent.put("userId", activity_CreateOrder.userId);
            timelineEvent.put("email", activity_CreateOrder.email);
            timelineEvent.put("messageType", "");
            timelineEvent.put("data", "Created Presale Order");
            timelineEvent.put("eventDescription", "Created Presale Order");
            timelineEvent.put("aggregateId", data);
            timelineEvent.put("screenId", "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
            timelineEvent.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
            timelineEvent.put("Timestamp", activity_CreateOrder.currentDate);
            System.out.println("UpdateTimeline----" + timelineEvent.toString());
            AppUtils.getInstance().updateTimeline(activity_CreateOrder.token, timelineEvent.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
