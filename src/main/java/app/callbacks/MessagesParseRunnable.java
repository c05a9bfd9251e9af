package app.callbacks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a messages response on the UI thread.
 */
public final class MessagesParseRunnable implements Runnable {
    public final String responseblock;

    public MessagesParseRunnable(String responseblock) { this.responseblock = responseblock; }

    @Override
    public void run() {
        try {
            final JSONObject jsonObject = new JSONObject(responseblock);
            final JSONArray getMessages = jsonObject.getJSONArray("messages");
            // Only the first message is read, and its value is not used; an empty array or a bad
            // body is logged and ignored.
            final String messageValue = getMessages.getString(0);
        } catch (JSONException e) {
            System.out.println("ERROR catch:"+e.getMessage());
            return;
        }
    }
}
