/*
 * Runs on the UI thread to put one contact's billing and delivery address strings into the
 * create-PO screen's two text views. It then empties the product line list and refreshes its
 * adapter.
 */
package app.host;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreatePoContactApplyTask implements Runnable {
    public final CreatePoContactCallback owner;
    public final JSONObject contact;
    public CreatePoContactApplyTask(CreatePoContactCallback owner, JSONObject contact) { this.owner = owner; this.contact = contact; }
    @Override public void run() {
        try {
            // getString throws when a key is missing, and the error is rethrown unchecked. If only
            // the delivery key is missing, the billing text has already been set.
            owner.activity.billAddressText.setText(contact.getString("billingaddress"));
            owner.activity.deliveryAddressText.setText(contact.getString("deliveryaddress"));

            if(owner.activity.productAdapter!=null) {
                if(owner.activity.productLines!=null){
                    owner.activity.productLines.clear();
                    owner.activity.productAdapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
