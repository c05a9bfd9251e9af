/*
 * Runs on the UI thread with the body that CreateSalesReturnResponseCallback received, parses it
 * as JSON and branches on its "succeeded" flag. On success it starts the product refresh through
 * AppUtils, lets Activity_CreateSalesReturn record the saved invoice with the parent's reference
 * and customer codes and the returned data, shows a toast, then posts a timeline event. Any other
 * outcome only closes the activity's progress dialog.
 */
package app.salesreturn.ui;

import android.widget.Toast;

import app.sync.AppUtils;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** UI leg: completes the refresh/save flow and fires the create timeline. */
public final class CreateInvoiceResponseRunnable implements Runnable {
    /**
     * Supplies the activity, reference code and customer code, which are read when the runnable
     * runs, not when it is built.
     */
    public final CreateSalesReturnResponseCallback parent;
    public final String body;

    public CreateInvoiceResponseRunnable(CreateSalesReturnResponseCallback parent, String body) {
        this.parent = parent;
        this.body = body;
    }

    @Override
    public void run() {
        try {
            JSONObject mObj = new JSONObject(body);
            System.out.println("CreateInvoice--" + mObj.toString());
            boolean mSuccess = mObj.getBoolean("succeeded");
            // getString throws when "data" is absent, so such a body takes the outer catch even
            // when succeeded is true.
            String mData = mObj.getString("data");
            // Everything below runs only when "succeeded" is true; a false value only closes the
            // progress dialog.
            if (mSuccess) {
                // This branch never dismisses the progress dialog itself; the dialog and refresh
                // view are handed to the sync instead.
                AppUtils.getInstance().startSync(parent.activity, "ProductRefresh",
                        parent.activity.progressDialog, parent.activity.refreshView);

                String status = "Sales return created";

                Activity_CreateSalesReturn.handleInvoiceSaved(parent.activity, parent.referenceCode,
                        parent.customerCode, mData);
                Toast.makeText(parent.activity, "Invoice Generated Successfully",
                        Toast.LENGTH_SHORT).show();

                try {
                    Date date1 = new Date();
                    // The pattern has no zone field: the trailing Z is a quoted literal and the
                    // fields use the formatter's default time zone.
                    String Timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date1);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", parent.activity.userId);
                    jsonObject.put("email", Activity_CreateSalesReturn.userEmail);
                    jsonObject.put("messageType", "");
                    jsonObject.put("data", status);
                    jsonObject.put("eventDescription", status);
                    // The customer code is sent as aggregateId.
                    jsonObject.put("aggregateId", parent.customerCode);
                    jsonObject.put("screenId", "BFA5523C-3560-47DF-A8DF-1747FCFA1A11");
                    jsonObject.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                    jsonObject.put("Timestamp", Timestamp);
                    System.out.println("UpdateTimeline----" + jsonObject.toString());
                    // A JSONException while building the event only skips this call; the invoice
                    // is already recorded and the toast shown by then.
                    AppUtils.getInstance().updateTimeline(Activity_CreateSalesReturn.authToken,
                            jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                parent.activity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body or missing key ends here, with no toast, only the dialog closed.
            parent.activity.progressDialog.dismiss();
        }

    }
}
