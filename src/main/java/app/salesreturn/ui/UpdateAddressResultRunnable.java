/*
 * Applies an address save result on the update screen's UI thread. It hides progress and parses
 * the body. On success it records the new address ID and lines on the primary or secondary side,
 * shows a toast and closes the address dialog.
 */
package app.salesreturn.ui;

import android.widget.Toast;

import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateAddressResultRunnable implements Runnable {
    public final UpdateAddressCallback owner;
    public final String responseBody;

    public UpdateAddressResultRunnable(UpdateAddressCallback owner, String responseBody) {
        this.owner = owner;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        // Progress is hidden before parsing, so it also goes away when the body is not valid JSON.
        AppUtils.getInstance().hideProgress();

        try {
            JSONObject obj = new JSONObject(this.responseBody);
            boolean succeeded = obj.getBoolean("succeeded");
            // A missing "messages" key throws JSONException, which skips the dismiss below and
            // leaves the dialog open.
            obj.getString("messages");
            // "data" holds the saved address's ID, which is stored only when isAddressAdd is true.
            String addressID = obj.getString("data");

            if (succeeded) {
                // When isAddressAdd is false, nothing is stored and the method only shows the
                // toast and closes the dialog.
                if (owner.isAddressAdd) {
                    if (owner.addressAction.equals("2")) {
                        owner.activity.secondaryAddressId = addressID;

                        // Lines A, B, C, D and E render as "A, B, " followed by a line break and
                        // then "C, D, E".
                        String s_address = owner.addressLine1 + ", " + owner.addressLine2 + ", " + "\n" + owner.addressLine3 + ", " + owner.addressLine4
                                + ", " + owner.addressLine5;
                        owner.activity.secondaryAddressText.setText(s_address);
                        owner.activity.secondaryAddressLine1 = owner.addressLine1;
                        owner.activity.secondaryAddressLine2 = owner.addressLine2;
                        owner.activity.secondaryAddressLine3 = owner.addressLine3;
                        owner.activity.secondaryAddressLine4 = owner.addressLine4;
                        owner.activity.secondaryAddressLine5 = owner.addressLine5;

                    } else {
                        owner.activity.primaryAddressId = addressID;
                        String s_address = owner.addressLine1 + ", " + owner.addressLine2 + ", " + "\n" + owner.addressLine3 + ", " + owner.addressLine4
                                + ", " + owner.addressLine5;
                        owner.activity.primaryAddressText.setText(s_address);
                        owner.activity.primaryAddressLine1 = owner.addressLine1;
                        owner.activity.primaryAddressLine2 = owner.addressLine2;
                        owner.activity.primaryAddressLine3 = owner.addressLine3;
                        owner.activity.primaryAddressLine4 = owner.addressLine4;
                        owner.activity.primaryAddressLine5 = owner.addressLine5;
                    }
                }
                // Any mode other than "add" shows the updated message.
                if (owner.mode.equals("add")) {
                    Toast.makeText(owner.activity, "Address Added Successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(owner.activity, "Address Updated Successfully.", Toast.LENGTH_SHORT).show();
                }
            }
            // This runs when succeeded is true and when it is false, once the body parses. Only a
            // JSONException keeps the dialog open.
            owner.dialog.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
