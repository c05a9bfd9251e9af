/*
 * Applies the reply of an address save to the update-order screen on the UI thread. It hides the
 * progress indicator and parses the JSON. On reported success it copies the address held by its
 * UpdateAddressCallback, along with the returned id, into the activity's billing or shipping
 * fields, then shows a toast. The dialog closes once the body parses, whatever the success flag.
 */
package app.order.sync;

import android.widget.Toast;

import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateAddressResultHandler implements Runnable {

    public final UpdateAddressCallback callback;
    public final String responseBody;

    public UpdateAddressResultHandler(UpdateAddressCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        // Hiding happens before parsing, so the indicator clears even for a malformed body.
        AppUtils.getInstance().hideProgress();
        try {
            JSONObject resO = new JSONObject(responseBody);
            boolean isSuccess = resO.getBoolean("succeeded");
            String msg = resO.getString("messages");
            // The returned "data" string is taken as the new address id; a missing succeeded,
            // messages or data key throws and leaves the dialog open.
            String addressId = resO.getString("data");

            if(isSuccess) {
                // Without saveAddress the screen's address fields stay untouched and only the
                // toast appears.
                if(callback.saveAddress) {
                    // Type "2" fills the billing fields; any other type fills the shipping fields.
                    if(callback.addressType.equals("2")) {
                        callback.activity.billingAddressId = addressId;
                        callback.activity.billingAddressText.setText(callback.line1 + ", " + callback.line2 + ", \n" + callback.city + ", " + callback.state + ", " + callback.zip + "");
                        callback.activity.billingLine2 = callback.line1;
                        callback.activity.billingCountry = callback.line2;
                        callback.activity.billingCity = callback.city;
                        callback.activity.billingState = callback.state;
                        callback.activity.billingPostalCode = callback.zip;
                    }
                    else {
                        callback.activity.shippingAddressId = addressId;
                        callback.activity.shippingAddressText.setText(callback.line1 + ", " + callback.line2 + ", \n" + callback.city + ", " + callback.state + ", " + callback.zip + "");
                        callback.activity.shippingLine2 = callback.line1;
                        callback.activity.shippingCountry = callback.line2;
                        callback.activity.shippingCity = callback.city;
                        callback.activity.shippingState = callback.state;
                        callback.activity.shippingPostalCode = callback.zip;
                    }
                }

                // Any action other than "add" shows the updated message.
                Toast toast = callback.action.equals("add")? Toast.makeText(callback.activity, "Address Added Successfully.",  Toast.LENGTH_SHORT) : Toast.makeText(callback.activity, "Address Updated Successfully.",  Toast.LENGTH_SHORT);
                toast.show();


            }

            // Reached for failed saves too, so the dialog closes without a message when succeeded
            // is false.
            callback.dialog.dismiss();

        } catch (JSONException e) { e.printStackTrace(); }
    }
}
