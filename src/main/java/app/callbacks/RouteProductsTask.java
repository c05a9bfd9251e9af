/*
 * Runs on the UI thread with the body of a route products reply. It closes the route screen's
 * loading dialog and parses the body as a JSON array. It then either reports that no invoice
 * products exist or starts invoice creation through Activity_Route360.createInvoice, using the
 * codes carried by RouteProductsCallback.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.example.arcomdriver.route.Activity_Route360;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("Range")
public final class RouteProductsTask implements Runnable{
    public final RouteProductsCallback owner;
    public final String json;

    public RouteProductsTask(RouteProductsCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        RouteProductsCallback outer = this.owner;
        // The dialog is closed before parsing, so it disappears whatever the parse outcome.
        if(outer.route.loadingDialog!=null && outer.route.loadingDialog.isShowing()){
            outer.route.loadingDialog.dismiss();
        }
        try {
            JSONArray jsonArray=new JSONArray(json);

            // Only the length is used: [] toasts and stops, any array with elements proceeds, and
            // a body that is a JSON object instead of an array throws JSONException.
            if (jsonArray.length()==0) {
                Toast.makeText(outer.route,
                        "Invoice Products not found",
                        Toast.LENGTH_SHORT).show();
            }
            else {
                Activity_Route360.createInvoice(
                        outer.route,
                        outer.dayId,
                        outer.routeCode,
                        outer.driverCode,
                        outer.dialogEnabled
                );
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and no invoice is started.
            e.printStackTrace();
        }
    }

}
