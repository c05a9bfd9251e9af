/*
 * Runs on the UI thread with the body that AddressRequestCallback read, applies a saved address to
 * Activity_GenerateInvoice and closes the address dialog. Address text comes from the owner
 * callback's fields, while the id stored on the activity comes from the response's data string.
 * Only a default address updates the activity: into the type-2 fields when addressType is "2", and
 * into the other fields for any other value.
 */
package app.invoice;

import android.widget.Toast;

import app.sync.AppUtils;

import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

import org.json.JSONException;
import org.json.JSONObject;

public final class GenerateInvoiceAddressRunnable implements Runnable {
    public final AddressRequestCallback owner;
    public final String responseBody;

    public GenerateInvoiceAddressRunnable(AddressRequestCallback owner, String responseBody) {
        this.owner = owner;
        this.responseBody = responseBody;
    }

    @Override
    public final void run() {
        // Hidden before parsing, so the indicator clears even when the body fails to parse.
        AppUtils.getInstance().hideProgress();
        String data;
        boolean succeeded;
        Throwable exception;
        try {
            JSONObject responseObj = new JSONObject(this.responseBody);
            succeeded = responseObj.getBoolean("succeeded");
            // The messages value is discarded, but the key must be present or the parse fails and
            // the method returns without dismissing the dialog.
            responseObj.getString("messages");
            data = responseObj.getString("data");
        } catch (JSONException e) {
            exception = e;
            exception.printStackTrace();
            return;
        }
        AddressRequestCallback callback = this.owner;
        if (succeeded) {
            if (callback.isDefault) {
                if (callback.addressType.equals("2")) {
                    Activity_GenerateInvoice activity = callback.activity;
                    activity.type2AddressId = data;
                    // For example, line1 "5 Main St", city "Leeds", state "WY", postcode "LS1" and
                    // country "UK" show "5 Main St, Leeds, ", then a line break, then "WY, LS1,
                    // UK".
                    activity.type2AddressView.setText(callback.line1 + ", " + callback.city + ", \n" + callback.state + ", " + callback.postcode + ", " + callback.country);
                    activity.type2Line1 = callback.line1;
                    activity.type2City = callback.city;
                    activity.type2State = callback.state;
                    activity.type2Postcode = callback.postcode;
                    activity.type2Country = callback.country;
                } else {
                    Activity_GenerateInvoice activity = callback.activity;
                    activity.otherAddressId = data;
                    activity.otherAddressView.setText(callback.line1 + ", " + callback.city + ", \n" + callback.state + ", " + callback.postcode + ", " + callback.country);
                    activity.otherLine1 = callback.line1;
                    activity.otherCity = callback.city;
                    activity.otherState = callback.state;
                    activity.otherPostcode = callback.postcode;
                    activity.otherCountry = callback.country;
                }
            }
            // Any mode other than exactly "add" reports an update.
            if (callback.mode.equals("add")) {
                Toast.makeText(callback.activity, "Address Added Successfully.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(callback.activity, "Address Updated Successfully.", Toast.LENGTH_SHORT).show();
            }
        }
        // Reached whether or not succeeded is true, so an unsuccessful save still closes the
        // dialog, with no toast.
        callback.dialog.dismiss();
    }
}
