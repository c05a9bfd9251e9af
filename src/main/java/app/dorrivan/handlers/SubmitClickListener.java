/*
 * Sends a confirmed inventory transfer: a click closes the confirmation dialog, prints the request
 * body, shows the activity's loading dialog and posts the body as JSON with the activity's static
 * token, with DeletePicklistCallback receiving the reply.
 */
package app.dorrivan.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.sync.ApiRequests;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;

import java.io.IOException;
import java.io.PrintStream;

import org.json.JSONObject;

public final class SubmitClickListener implements View.OnClickListener {
    public final Activity_DorriVanList activity;
    public final AlertDialog dialog;
    /**
     * Serialized request text built by the caller and sent unchanged.
     */
    public final String body;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        new JSONObject();
        PrintStream out = System.out;
        StringBuilder builder = new StringBuilder("submitobject:");
        // prints the prefix followed by the request body
        androidx.emoji2.text.WidgetUtils.printAppended(builder, body, out);
        // Shown before posting; DeletePicklistCallback is expected to dismiss it.
        activity.loadingDialog.show();
        try {
            ApiRequests.getInstance();
            // The body is posted exactly as passed to the constructor; an IOException from
            // starting the request is only printed.
            ApiRequests.postJsonWithToken("https://api.routing.example/driverapi/api/v1/order/inventorytransfer", body,
                    Activity_DorriVanList.token, new DeletePicklistCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public SubmitClickListener(AlertDialog dialog, Activity_DorriVanList activity, String requestObject) {
        this.activity = activity;
        this.dialog = dialog;
        this.body = requestObject;
    }
}
