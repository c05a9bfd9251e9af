/*
 * Turns a reply's "options" array into three lists on the warehouse list activity, then posts
 * WarehouseSpinnerInit on the UI thread. typeFilterItems gets a prompt plus every display name,
 * pendingIds gets the display names, and emptyGuidList gets the matching ids. On success the
 * dialog dismissal is posted before parsing. A non-success status posts OrderErrorRunnable with
 * the response, and a transport failure only hides the dialog.
 */
package app.warehouse.callbacks;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.InventoryWMS.Warehouses.WarehouseSpinnerInit;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.ScreenUtils;
import http.HttpResponse;
import http.ResponseCallback;

/**
 * Parses planned-order options into three lists the activity keeps and then starts the warehouse
 * spinner.
 */
public final class WarehouseTypeOptionsCallback implements ResponseCallback {
    public final Activity_WarehouseList activity;
    public final int index;

    public WarehouseTypeOptionsCallback(Activity_WarehouseList activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onResponse(HttpResponse resp) throws IOException {
        Activity_WarehouseList act = this.activity;
        boolean success = resp.isSuccessful();

        if (success) {
            act.runOnUiThread(new AltOrderDismissDialogRunnable(this));

            // The body is read once as a string; a read error leaves onResponse as an IOException.
            String json = resp.body.string();
            PrintStream out = System.out;
            ScreenUtils.printLabeled("GetPlanned Orders:", json, out);

            try {
                JSONObject root = new JSONObject(json);
                JSONArray options = root.getJSONArray("options");

                act.typeFilterItems = new ArrayList<>();
                // The prompt is only in typeFilterItems, so typeFilterItems[i+1] matches
                // pendingIds[i].
                act.typeFilterItems.add("Choose Warehouse Type");

                // pendingIds is recreated and emptyGuidList is cleared on each reply.
                act.pendingIds = new ArrayList<>();
                // emptyGuidList is cleared rather than replaced, so it must already exist before
                // the first reply, and it keeps its identity for any code that holds it.
                act.emptyGuidList.clear();

                // Example: options [{"displayname":"Cold","id":"A1"}] gives typeFilterItems
                // [Choose Warehouse Type, Cold], pendingIds [Cold] and emptyGuidList [A1].
                for (int i = 0; i < options.length(); i++) {
                    JSONObject opt = options.getJSONObject(i);
                    String display = opt.getString("displayname");

                    act.typeFilterItems.add(display);
                    act.pendingIds.add(display);
                    // Ids are appended after the display name so both lists grow by one entry per
                    // option.
                    act.emptyGuidList.add(opt.getString("id"));
                }

                // Posted only after all three lists are complete.
                act.runOnUiThread(new WarehouseSpinnerInit(this));
            } catch (JSONException je) {
                // A parse failure leaves the lists filled only up to the bad entry and does not
                // start the spinner.
                je.printStackTrace();
            }
        } else {
            act.runOnUiThread(new OrderErrorRunnable(this, resp));
        }
    }

    @Override
    public final void onFailure(IOException err) {
        Activity_WarehouseList act = this.activity;
        // Transport failure only hides the dialog.
        act.runOnUiThread(new OrderDismissDialogRunnable(this));
    }
}
