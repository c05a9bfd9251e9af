/*
 * Reads endNumber from the JSON text, stores it as the pick list's pickNumber and shows it in
 * pickListTextView. On bad JSON or a missing key the exception is printed and neither the field
 * nor the view changes.
 */
package app.pick;

import org.json.JSONException;
import org.json.JSONObject;

public final class EndNumberUpdateRunnable implements Runnable {
    public final CreatePickCallback holder;
    public final String json;

    public EndNumberUpdateRunnable(CreatePickCallback holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(json);
            holder.pickList.pickNumber = object.getString("endNumber");
            holder.pickList.pickListTextView.setText(holder.pickList.pickNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
