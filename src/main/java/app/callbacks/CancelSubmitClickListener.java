/*
 * Handles the submit tap in a route cancellation dialog. It checks that a reason has been chosen,
 * then closes the dialog. When the device reports both a network connection and internet access,
 * it builds a JSON cancel request and passes it to the route activity's static cancelroute method.
 * The reason is not held here: it is read from the activity's selectedCustomer field, so the
 * activity has to set that field before the tap.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import app.sync.AppUtils;

import com.example.arcomdriver.route.Activity_Route360;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Validates the cancellation form and submits the cancel request
 * via {@link Activity_Route360#cancelroute}.
 * Shows a toast when no reason is selected or there is no network connection.
 */
public final class CancelSubmitClickListener implements View.OnClickListener {
    public final Activity_Route360 route;
    public final AlertDialog dialog;
    /**
     * The route day, order ids and stop ids are put into the request exactly as given to the
     * constructor.
     */
    public final String routeDayId;
    public final AppCompatEditText commentsField;
    public final JSONArray orderIds;
    public final JSONArray stopIds;

    public CancelSubmitClickListener(Activity_Route360 route, AlertDialog dialog,
                                     String routeDayId,
                                     AppCompatEditText commentsField,
                                     JSONArray orderIds, JSONArray stopIds,
                                     View cancelView) {
        this.route = route;
        this.dialog = dialog;
        this.routeDayId = routeDayId;
        this.commentsField = commentsField;
        this.orderIds = orderIds;
        this.stopIds = stopIds;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.getInstance().getClass();
        AppUtils.hideKeyboard(route);
        // An empty selectedCustomer means no reason was picked, and this branch leaves the dialog
        // open so one can still be chosen. The field must not be null, or equals throws.
        if (route.selectedCustomer.equals("")) {
            Toast.makeText(route, "Please Select Cancellation Reason",
                    Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is dismissed before the connectivity check, so an offline tap closes it
            // and only the toast remains.
            dialog.dismiss();
            if (DeviceChecks.isNetworkConnected(route)
                    && DeviceChecks.isInternetAvailable(route)) {
                try {
                    boolean cancelTransactions;
                    cancelTransactions = route.selectedCustomer
                            .equalsIgnoreCase("Undelivered");
                    // This array is never filled, so inverntoryTransferIds always goes out empty.
                    JSONArray itemInventoryTransffers = new JSONArray();
                    JSONObject cancelObj = new JSONObject();
                    cancelObj.put("routedayid", routeDayId);
                    cancelObj.put("cancellationreason",
                            route.selectedCustomer);
                    cancelObj.put("comments",
                            commentsField.getText().toString());
                    // submitstatus and isstopcompleted are fixed, so every request sends the
                    // status Cancelled and marks the stops as completed.
                    cancelObj.put("submitstatus", "Cancelled");
                    cancelObj.put("isstopcompleted", true);
                    cancelObj.put("orderids", orderIds);
                    cancelObj.put("stopids", stopIds);
                    cancelObj.put("inverntoryTransferIds",
                            itemInventoryTransffers);
                    System.out.println("Submit cancel:" + cancelObj);
                    Activity_Route360.cancelroute(route, cancelObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(route, "No Network Connection! Please check internet Connection and try again later.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
