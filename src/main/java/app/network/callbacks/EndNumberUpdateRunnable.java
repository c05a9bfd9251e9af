/*
 * Reads the endNumber string from a JSON object reply and stores it as the shipment number of the
 * screen held by the callback. It then shows that number in the pick-list label, which is why it
 * must run on the UI thread.
 */
package app.network.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

public final class EndNumberUpdateRunnable implements java.lang.Runnable {

    public final PurchaseFilterKpiCallback holder;
    public final String endNumberJson;

    public EndNumberUpdateRunnable(PurchaseFilterKpiCallback holder,
            String endNumberJson) {
        this.holder = holder;
        this.endNumberJson = endNumberJson;
    }

    @Override
    public final void run() {
        PurchaseFilterKpiCallback holder = this.holder;
        try {
            // A malformed body or a missing endNumber key throws before either assignment, so the
            // stored number and the label keep their previous values.
            JSONObject json = new JSONObject(endNumberJson);
            String endNumber = json.getString("endNumber");
            holder.shipList.shipmentNumber = endNumber;
            holder.shipList.pickListLabel.setText(
                    holder.shipList.shipmentNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
