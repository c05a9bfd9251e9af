package app.order.sync;

import android.widget.Toast;

import com.example.arcomdriver.order.ActivityOrdersDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Task for adding notes result.
 */
public final class AddNotesResultTask implements Runnable {
    /**
     * The owner.
     */
    public final AddNotesCallback owner;
    /**
     * The json.
     */
    public final String json;

    /**
     * Instantiates a new adds the notes result task.
     *
     * @param owner the owner
     * @param json  the json
     */
    public AddNotesResultTask(
        AddNotesCallback owner,
        String json
    ) {
        this.owner = owner;
        this.json = json;
    }

    /**
     * Shows the result of adding notes and refreshes the details screen on success.
     */
    @Override
    public final void run() {
        JSONObject obj;
        JSONException ignored;
        boolean success;
        try {
            obj = new JSONObject(json);
            // A malformed reply or a missing "succeeded" key is only printed, and no message is
            // shown.
            success = obj.getBoolean("succeeded");
        } catch (JSONException e) {
            ignored = e;

            ignored.printStackTrace();
            return;
        }

        AddNotesCallback owner = this.owner;
        Toast toast;
        if (success) {
            // On success this uses static fields of the details screen to select the first tab and
            // trigger a refresh.
            ActivityOrdersDetails.tabLayout.getTabAt(0).select();
            ActivityOrdersDetails.refreshButton.performClick();
            toast =
                Toast.makeText(
                    owner.details,
                    "Notes has been added Successfully",
                    Toast.LENGTH_SHORT
                );
        } else {
            toast =
                Toast.makeText(
                    owner.details,
                    "Error, Please try again later!!",
                    Toast.LENGTH_SHORT
                );
        }
        toast.show();
    }
}
