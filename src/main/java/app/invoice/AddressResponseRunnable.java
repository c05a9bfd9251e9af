/*
 * Applies an address save reply on the UI thread. It hides the progress indicator and parses the
 * JSON body. When the body reports success, it stores the returned id and the entered address on
 * the invoice screen, for either the ship-to or the bill-to side, and shows a toast. The dialog is
 * closed whenever the JSON parses, whatever succeeded says.
 */
package app.invoice;

import android.widget.Toast;

import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddressResponseRunnable implements Runnable {

    public final AddressCallback callback;
    public final String json;

    public AddressResponseRunnable(AddressCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        // Hidden first, so the indicator goes away even when parsing fails.
        AppUtils.getInstance().hideProgress();
        try {

            JSONObject rootJson = new JSONObject(this.json);
            boolean succeeded = rootJson.getBoolean("succeeded");
            // The value is discarded, but a missing messages key still throws and aborts like any
            // other malformed reply.
            rootJson.getString("messages");
            // Read before succeeded is checked, so data must be present even in a failed reply.
            String data = rootJson.getString("data");

            if (succeeded) {
                if (this.callback.updateView) {
                    // Type "1" updates the ship-to address; any other type (billing, "2") updates
                    // the bill-to address. The returned data becomes the address id.
                    if (this.callback.addressType.equals("1")) {

                        this.callback.activity.shippingAddressId = data;
                        // Shown as line1, line2 on the first row, then city, state and postal code
                        // on a second row.
                        this.callback.activity.shipToAddressText.setText(this.callback.line1 + ", " + this.callback.line2 + ", \n" + this.callback.city + ", " + this.callback.state + ", " + this.callback.postalCode);
                        this.callback.activity.shipToLine1 = this.callback.line1;
                        this.callback.activity.shipToLine2 = this.callback.line2;
                        this.callback.activity.shipToCity = this.callback.city;
                        this.callback.activity.shipToState = this.callback.state;
                        this.callback.activity.shipToPostalCode = this.callback.postalCode;

                    } else {

                        this.callback.activity.billingAddressId = data;
                        this.callback.activity.billToAddressText.setText(this.callback.line1 + ", " + this.callback.line2 + ", \n" + this.callback.city + ", " + this.callback.state + ", " + this.callback.postalCode);
                        this.callback.activity.billToLine1 = this.callback.line1;
                        this.callback.activity.billToLine2 = this.callback.line2;
                        this.callback.activity.billToCity = this.callback.city;
                        this.callback.activity.billToState = this.callback.state;
                        this.callback.activity.billToPostalCode = this.callback.postalCode;

                    }
                }
                Toast toast;
                if (this.callback.action.equals("add")) {
                    toast = Toast.makeText(this.callback.activity, "Address Added Successfully.", Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(this.callback.activity, "Address Updated Successfully.", Toast.LENGTH_SHORT);

                }
                toast.show();
            }
            // Reached for any parsed reply, successful or not; on a JSONException the dialog stays
            // open and only the stack trace is printed.
            this.callback.dialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
