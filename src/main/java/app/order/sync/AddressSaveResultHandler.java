package app.order.sync;

import android.widget.Toast;

import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the UI thread after the create-order address request returns.
 */
public final class AddressSaveResultHandler implements Runnable {

    public final CreateOrderAddressCallback callback;
    public final String responseBody;

    public AddressSaveResultHandler(CreateOrderAddressCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        // Called before parsing, so it runs even when the response is not valid JSON.
        AppUtils.getInstance().hideProgress();
        try {
            JSONObject resO = new JSONObject(responseBody);
            // getBoolean and getString throw if a key is missing, which skips both the toast and
            // the dismiss.
            boolean isSuccess = resO.getBoolean("succeeded");
            String msg = resO.getString("messages");
            String addressId = resO.getString("data");

            if(isSuccess) {
                if(callback.saveAddress) {
                    // Type "2" fills the D1/N0/A0–E0 fields; any other type fills C1/O0/F0–J0.
                    if(callback.addressType.equals("2")) {
                        callback.activity.D1 = addressId;
                        callback.activity.N0.setText(callback.line1 + ", " + callback.line2 + ", \n" + callback.city + ", " + callback.state + ", " + callback.zip + "");
                        callback.activity.A0 = callback.line1;
                        callback.activity.B0 = callback.line2;
                        callback.activity.C0 = callback.city;
                        callback.activity.E0 = callback.state;
                        callback.activity.D0 = callback.zip;
                    }
                    else {
                        callback.activity.C1 = addressId;
                        callback.activity.O0.setText(callback.line1 + ", " + callback.line2 + ", \n" + callback.city + ", " + callback.state + ", " + callback.zip + "");
                        callback.activity.F0 = callback.line1;
                        callback.activity.G0 = callback.line2;
                        callback.activity.H0 = callback.city;
                        callback.activity.J0 = callback.state;
                        callback.activity.I0 = callback.zip;
                    }
                }

                // Any action other than "add" is reported as an update.
                Toast toast = callback.action.equals("add")? Toast.makeText(callback.activity, "Address Added Successfully.",  Toast.LENGTH_SHORT) : Toast.makeText(callback.activity, "Address Updated Successfully.",  Toast.LENGTH_SHORT);
                toast.show();


            }

            // Runs even when the save failed, so the dialog closes either way.
            callback.dialog.dismiss();

        } catch (JSONException e) { e.printStackTrace(); }
    }
}
