/*
 * Parses the create-invoice response for InvoiceFetchCallback, posts timeline events and then
 * opens the invoice named by the response's data string. It reads userId, userEmail, authToken,
 * timestamp and referenceId from the owner's activity and writes orderNumber back into it. When
 * referenceId is "0", one timeline entry is posted against the data string. Otherwise two are
 * posted, one against referenceId and one against the data string, each with its own screenId.
 * Every timeline call is made before Activity_GenerateInvoice.openInvoice is reached.
 */
package app.invoice;

import app.sync.AppUtils;

import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreateInvoiceResponseRunnable implements Runnable {
    public final InvoiceFetchCallback owner;
    public final String responseBody;

    public CreateInvoiceResponseRunnable(InvoiceFetchCallback owner, String responseBody) {
        this.owner = owner;
        this.responseBody = responseBody;
    }

    @Override
    public final void run() {
        String data;
        boolean succeeded;
        Throwable exception;
        try {
            // Both succeeded and data are read before the success check, so a body lacking either
            // key throws here and lands in the outer catch, which skips every later step.
            JSONObject responseObj = new JSONObject(this.responseBody);
            System.out.println("CreateInvoice--" + responseObj.toString());
            succeeded = responseObj.getBoolean("succeeded");
            data = responseObj.getString("data");
            // A false succeeded ends the run silently: no order number, no timeline entry and no
            // navigation.
            if (!succeeded) {
                return;
            }
            JSONArray messages = responseObj.getJSONArray("messages");
            InvoiceFetchCallback callback = this.owner;
            // Index 1 is read, so the array needs at least two entries; with fewer, the order
            // number is left as it is and the timeline entries and opening still run.
            if (messages.length() > 1) {
                System.out.println("jr----" + messages.getString(0));
                callback.activity.orderNumber = messages.getString(1);
                System.out.println("orderNumber----" + callback.activity.orderNumber);
            }
            // The check is a string comparison against "0": for example, referenceId "0" posts one
            // entry, while any other value such as "12" posts two.
            if (callback.activity.referenceId.equals("0")) {
                // Each timeline post sits in its own try, so a failure building one JSON object
                // skips only that post and openInvoice still runs.
                try {
                    JSONObject timeline = new JSONObject();
                    timeline.put("userId", callback.activity.userId);
                    timeline.put("email", callback.activity.userEmail);
                    timeline.put("messageType", "");
                    timeline.put("data", "Created Invoice");
                    timeline.put("eventDescription", "Created Invoice");
                    timeline.put("aggregateId", data);
                    timeline.put("screenId", "50CE174C-9643-4655-9CEF-7BC09552FDA3");
                    timeline.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                    timeline.put("Timestamp", callback.activity.timestamp);
                    System.out.println("UpdateTimeline----" + timeline.toString());
                    AppUtils.getInstance().updateTimeline(callback.activity.authToken, timeline.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // This first entry is filed under referenceId with a different screenId; the
                // second entry below has the same content as the single entry of the "0" branch.
                try {
                    JSONObject timeline2 = new JSONObject();
                    timeline2.put("userId", callback.activity.userId);
                    timeline2.put("email", callback.activity.userEmail);
                    timeline2.put("messageType", "");
                    timeline2.put("data", "Created Invoice");
                    timeline2.put("eventDescription", "Created Invoice");
                    timeline2.put("aggregateId", callback.activity.referenceId);
                    timeline2.put("screenId", "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
                    timeline2.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                    timeline2.put("Timestamp", callback.activity.timestamp);
                    System.out.println("UpdateTimeline----" + timeline2.toString());
                    AppUtils.getInstance().updateTimeline(callback.activity.authToken, timeline2.toString());
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                try {
                    JSONObject timeline3 = new JSONObject();
                    timeline3.put("userId", callback.activity.userId);
                    timeline3.put("email", callback.activity.userEmail);
                    timeline3.put("messageType", "");
                    timeline3.put("data", "Created Invoice");
                    timeline3.put("eventDescription", "Created Invoice");
                    timeline3.put("aggregateId", data);
                    timeline3.put("screenId", "50CE174C-9643-4655-9CEF-7BC09552FDA3");
                    timeline3.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                    timeline3.put("Timestamp", callback.activity.timestamp);
                    System.out.println("UpdateTimeline----" + timeline3.toString());
                    AppUtils.getInstance().updateTimeline(callback.activity.authToken, timeline3.toString());
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }
            // Reached after the timeline calls, whatever their outcome, as long as the response
            // parsed and succeeded was true.
            Activity_GenerateInvoice.openInvoice(callback.activity, data);
        } catch (JSONException e4) {
            exception = e4;
            exception.printStackTrace();
        }
    }
}
