/*
 * Parses the create-invoice reply on the UI thread. If it reports success, it records the order
 * number from the messages array and posts timeline events through AppUtils.updateTimeline. It
 * then calls Activity_CreateInvoice.onInvoiceCreated with the returned data value. A reply with
 * succeeded false stops silently. Any JSON error is printed and ends the task, so onInvoiceCreated
 * runs only when the reply parsed through its messages array.
 */
package app.invoice;

import app.sync.AppUtils;

import com.example.arcomdriver.invoice.Activity_CreateInvoice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseCreateResponseTask implements Runnable {
   public final CreateInvoiceCallback callback;
   public final String responseBody;

   public ParseCreateResponseTask(CreateInvoiceCallback callback, String responseBody) {
      this.callback = callback;
      this.responseBody = responseBody;
   }

   @Override
   public final void run() {
      CreateInvoiceCallback callback = this.callback;
      String body = this.responseBody;

      JSONObject json;
      JSONArray messages;
      String data;
      try {
         json = new JSONObject(body);
         System.out.println("CreateInvoice--" + json.toString());
         // data is read before succeeded is checked, so a reply missing either key ends in the
         // catch even when it reports failure.
         boolean succeeded = json.getBoolean("succeeded");
         data = json.getString("data");
         if (!succeeded) {
            // A failed create returns here with no timeline event and no callback to the activity.
            return;
         }

         messages = json.getJSONArray("messages");
      } catch (JSONException e) {
         e.printStackTrace();
         return;
      }

      try {
         // Index 1 is read, so the order number is taken only when at least two messages are
         // present; otherwise the timeline posts and onInvoiceCreated still run.
         if (messages.length() > 1) {
            System.out.println("jr----" + messages.getString(0));
            callback.activity.orderNumber = messages.getString(1);
            System.out.println("orderNumber----" + callback.activity.orderNumber);
         }

         // An orderId of "0" posts one event keyed by the new invoice's data value. Any other
         // orderId posts two events. The first is keyed by orderId under a different screenId; the
         // second matches the "0" case.
         boolean noOrder = callback.activity.orderId.equals("0");
         Activity_CreateInvoice activity;
         if (noOrder) {
            activity = callback.activity;
            json = new JSONObject();

            try {
               json.put("userId", activity.userId);
               json.put("email", activity.email);
               json.put("messageType", "");
               json.put("data", "Created Invoice");
               json.put("eventDescription", "Created Invoice");
               // aggregateId carries the data string the server returned for the created invoice.
               json.put("aggregateId", data);
               json.put("screenId", "50CE174C-9643-4655-9CEF-7BC09552FDA3");
               json.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
               json.put("Timestamp", activity.timestamp);
               System.out.println("UpdateTimeline----" + json.toString());
               AppUtils.getInstance();
               AppUtils.updateTimeline(activity.authToken, json.toString());
            } catch (JSONException e) {
               e.printStackTrace();
            }
         } else {
            activity = callback.activity;
            json = new JSONObject();

            try {
               json.put("userId", activity.userId);
               json.put("email", activity.email);
               json.put("messageType", "");
               json.put("data", "Created Invoice");
               json.put("eventDescription", "Created Invoice");
               // This event ties the creation to the source order rather than to the new invoice.
               json.put("aggregateId", activity.orderId);
               json.put("screenId", "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
               json.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
               json.put("Timestamp", activity.timestamp);
               System.out.println("UpdateTimeline----" + json.toString());
               AppUtils.getInstance();
               AppUtils.updateTimeline(activity.authToken, json.toString());
            } catch (JSONException e) {
               e.printStackTrace();
            }

            activity = callback.activity;
            json = new JSONObject();

            try {
               json.put("userId", activity.userId);
               json.put("email", activity.email);
               json.put("messageType", "");
               json.put("data", "Created Invoice");
               json.put("eventDescription", "Created Invoice");
               json.put("aggregateId", data);
               json.put("screenId", "50CE174C-9643-4655-9CEF-7BC09552FDA3");
               json.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
               json.put("Timestamp", activity.timestamp);
               System.out.println("UpdateTimeline----" + json.toString());
               AppUtils.getInstance();
               // Each event is built and sent in its own try, so a JSON error in one still lets
               // the next be sent.
               AppUtils.updateTimeline(activity.authToken, json.toString());
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         // Runs after the timeline calls are started, whichever branch was taken.
         Activity_CreateInvoice.onInvoiceCreated(callback.activity, data);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
