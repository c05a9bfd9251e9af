/*
 * Parses the purchase filter body on the UI thread and writes its endNumber string into
 * grnNumberText.
 */
package app.grn;

import org.json.JSONException;
import org.json.JSONObject;

//runnable-set end number from response
public final class SetEndNumberTask implements Runnable {
    public final PurchaseFilterCallback owner;
    public final String responseBody;

    public SetEndNumberTask(PurchaseFilterCallback purchaseFilterCallback, String str) {
        this.owner = purchaseFilterCallback;
        this.responseBody = str;
    }

    @Override
    public final void run() {
        try {
            // For a body of {"endNumber":"105"} the field shows 105. A missing key is only logged,
            // and the text stays unchanged.
            this.owner.grnList.grnNumberText.setText(new JSONObject(this.responseBody).getString("endNumber"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
