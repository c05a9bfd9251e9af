/*
 * Handles the complete-stop action for a route row in two modes, chosen by which constructor built
 * the instance. The row-menu mode (built with a RowOptionsListener) closes the menu and opens a
 * confirmation popup. That popup's OK button gets a second instance in confirm mode, carrying the
 * activity, the popup, the route day id, the stop id and the row's visible flag. Confirm mode
 * posts those values as JSON with the activity's token, and its inner DialogHolder callback
 * receives the server reply. Both modes share the dialog field and dismiss it early in their click
 * path.
 */
package com.example.arcomdriver.route;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.callbacks.CloseDialogClickListenerB;
import app.callbacks.CloseDialogClickListenerC;

import com.bmobile.order.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.IOException;
import app.sync.ApiRequests;

/**
 * The activity field doubles as the mode switch: null means row-menu mode with options set, and
 * non-null means confirm mode with options null.
 */
public final class CompleteStopClickListener implements View.OnClickListener {
    private final RowOptionsListener options;
    private final AlertDialog dialog;

    public CompleteStopClickListener(RowOptionsListener options, AlertDialog dialog) {
        // Nulling the confirm-mode fields here is what sends onClick down the row-menu path; all
        // six fields are final, so both constructors must assign each of them.
        this.activity = null;
        this.destination = false;
        this.routeDayId = null;
        this.stopId = null;
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Confirm-mode instances have a null options, so they must leave before any of the row
        // lookups below.
        if (activity != null) {
            onClickForConfirm(v);
            return;
        }
        // The row menu is dismissed before the popup is built, so it is already closed even if
        // building the popup throws.
        dialog.dismiss();
        System.out.println("SSSSS" + options.rowAction.activity.routeItems.get(options.position).url);
        // Only a url of exactly "customer" (case-sensitive) gets the open-order check; every other
        // value falls to the else branch.
        if (options.rowAction.activity.routeItems.get(options.position).url.equals("customer")) {
            final Activity_Route360 act = options.rowAction.activity;
            // The row item's fields are reused: extra holds the route day id, date holds the stop
            // (customer) id, id holds the address shown in the title, and visible becomes the
            // destination flag posted later.
            final String sRouteDayID = options.rowAction.activity.routeItems.get(options.position).extra;
            final String stopID = options.rowAction.activity.routeItems.get(options.position).date;
            String url = options.rowAction.activity.routeItems.get(options.position).url;
            boolean isVisible = options.rowAction.activity.routeItems.get(options.position).visible;
            String address = options.rowAction.activity.routeItems.get(options.position).id;
            System.out.println("cUSTOMER STOP");
            androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(act);
            LayoutInflater inflater1 = act.getLayoutInflater();
            final View dialogView1 = inflater1.inflate(R.layout.activity_cancelstoppopup, null);
            builder1.setView(dialogView1);
            final androidx.appcompat.app.AlertDialog dialog = builder1.create();
            // Back presses and outside touches are ignored, so the popup can only be left through
            // its two buttons.
            dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            final AppCompatButton dialogButton = (AppCompatButton) dialogView1.findViewById(R.id.btn_Okalrt);
            final AppCompatTextView dialogTV = (AppCompatTextView) dialogView1.findViewById(R.id.tittleAlert_tv);
            final AppCompatTextView dialogTV1 = (AppCompatTextView) dialogView1.findViewById(R.id.header1);
            final AppCompatButton dialogButton1 = (AppCompatButton) dialogView1.findViewById(R.id.btn_cancel);
            final AppCompatTextView dialogTitle = (AppCompatTextView) dialogView1.findViewById(R.id.popup_title);
            dialogTitle.setText(address + " - Complete Stop Confirmation");
            // Open orders of this customer on the selected route day
            ArrayList<String> arr = new ArrayList();
            try {
                // Scans every route entry whose routeDayID matches the row's, ignoring case, and
                // gathers this customer's orders that are still "Out for delivery" or "Yet To
                // Pick". Unlike the deliver flow, it does not stop at the first matching entry.
                JSONArray jArr = new JSONArray(act.routeJson);
                int i = 0;
                while (i < jArr.length()) {
                    JSONObject jObj = jArr.getJSONObject(i);
                    String routeID = jObj.getString("routeID");
                    String routeDayID = jObj.getString("routeDayID");
                    if (routeDayID.equalsIgnoreCase(sRouteDayID)) {
                        JSONArray orders = jObj.getJSONArray("orders");
                        for (int j = 0; j < orders.length(); j++) {
                            JSONObject order = orders.getJSONObject(j);
                            String OrderNumber = order.getString("orderNumber");
                            System.out.println("ordersassociated:" + OrderNumber);
                            String orderID = order.getString("orderID");
                            String customerID = order.getString("customerID");
                            // Example: a customer with one "Delivered" order and one "out for
                            // delivery" order adds one entry, because status matching ignores
                            // case.
                            if (stopID.equalsIgnoreCase(customerID)) {
                                if (order.getString("orderStatus").equalsIgnoreCase("Out for delivery") || order.getString("orderStatus").equalsIgnoreCase("Yet To Pick")) {
                                    arr.add(order.getString("orderNumber") + "," + order.getString("customerName"));
                                }
                            }
                        }
                    }
                    i++;

                }
            } catch (JSONException e) {
                // A missing key or malformed routeJson becomes an unchecked exception thrown from
                // the click handler after the popup is already showing.
                throw new RuntimeException(e);
            }
            // With no open orders, the OK button and the plain confirmation text are shown. With
            // one or more, OK is hidden and header1 appears instead, so the driver can only
            // cancel.
            if (arr.size() == 0) {
                dialogButton.setVisibility(View.VISIBLE);
                dialogTV1.setVisibility(View.GONE);
                dialogTV.setVisibility(View.VISIBLE);
            } else {
                dialogButton.setVisibility(View.GONE);
                dialogTV1.setVisibility(View.VISIBLE);
                dialogTV.setVisibility(View.GONE);
            }
            // OK gets a confirm-mode instance of this class; the new popup, not the row menu,
            // becomes the dialog that instance dismisses.
            dialogButton.setOnClickListener(new CompleteStopClickListener(act, dialog, sRouteDayID, stopID, isVisible));
            dialogButton1.setOnClickListener(new CloseDialogClickListenerB(dialog));


        } else {
            // Non-customer stops skip the open-order check, so OK is never hidden here, and
            // confirmation goes to CompleteStopsClickListener instead of this class.
            final Activity_Route360 act = options.rowAction.activity;
            final String sRouteDayID = options.rowAction.activity.routeItems.get(options.position).extra;
            final String stopID = options.rowAction.activity.routeItems.get(options.position).date;
            String url = options.rowAction.activity.routeItems.get(options.position).url;
            boolean isVisible = options.rowAction.activity.routeItems.get(options.position).visible;
            String address = options.rowAction.activity.routeItems.get(options.position).id;
            androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(act);
            LayoutInflater inflater1 = act.getLayoutInflater();
            final View dialogView1 = inflater1.inflate(R.layout.activity_cancelstoppopup, null);
            builder1.setView(dialogView1);
            final androidx.appcompat.app.AlertDialog dialog = builder1.create();
            dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            final AppCompatButton dialogButton = (AppCompatButton) dialogView1.findViewById(R.id.btn_Okalrt);
            final AppCompatTextView dialogTV = dialogView1.findViewById(R.id.tittleAlert_tv);
            final AppCompatButton dialogButton1 = (AppCompatButton) dialogView1.findViewById(R.id.btn_cancel);
            final AppCompatTextView dialogTitle = (AppCompatTextView) dialogView1.findViewById(R.id.popup_title);
            dialogTitle.setText(address + " - Complete Stop Confirmation");
            dialogButton.setOnClickListener(new CompleteStopsClickListener(act, dialog, sRouteDayID, stopID, isVisible));

            dialogButton1.setOnClickListener(new CloseDialogClickListenerC(dialog));
        }
    }

    // The ForConfirm variant, merged from CompleteStopClickListener.2
    public final Activity_Route360 activity;
    public final boolean destination;
    public final String routeDayId;
    public final String stopId;

    public CompleteStopClickListener(Activity_Route360 activity, AlertDialog dialog, String routeDayId, String stopId, boolean destination) {
        this.options = null;
        this.activity = activity;
        this.dialog = dialog;
        this.routeDayId = routeDayId;
        this.stopId = stopId;
        this.destination = destination;
    }

    /**
     * Confirm-mode click: closes the popup, then sends one JSON body with routedayid, stopid, a
     * fixed stoptype of "stop" and the destination flag.
     */
    private void onClickForConfirm(View v) {
        final String selectedRouteDayId = this.routeDayId;
        final Activity_Route360 activity = this.activity;
        this.dialog.dismiss();
        try {
            System.out.println("Selected_routedayid:" + selectedRouteDayId);
            JSONObject postCompleteStopJson = new JSONObject();
            postCompleteStopJson.put("routedayid", selectedRouteDayId);
            postCompleteStopJson.put("stopid", this.stopId);
            postCompleteStopJson.put("stoptype", "stop");
            postCompleteStopJson.put("destination", this.destination);
            System.out.println("PostComplete:" + postCompleteStopJson);
            // The request runs asynchronously and DialogHolder receives its outcome; only an
            // IOException thrown while starting the call is handled here.
            ApiRequests.getInstance().postJsonWithToken("https://api.routeplanner.example/driverapi/api/v1/order/route/completestops", postCompleteStopJson.toString(), activity.token, new DialogHolder());
        } catch (IOException e2) {
            e2.printStackTrace();
            // On that IOException the shared loading dialog is closed if it is showing, so a
            // spinner raised elsewhere is not left on screen.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                System.out.println("progress dismissed");
                activity.loadingDialog.dismiss();
            }
        } catch (JSONException e3) {
            throw new RuntimeException(e3);
        }
    }

    /**
     * Answer of the stop completion: the server's message, or the loading dialog closed.
     */
    public final class DialogHolder implements okhttp3.Callback {
        /**
         * Gives code that holds this callback a path back to the enclosing listener and its
         * fields.
         */
        public final CompleteStopClickListener outer = CompleteStopClickListener.this;

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            // A successful status reads the whole body as a string and hands it to
            // ErrorMessageTask, which runs on the UI thread through the activity.
            if (response.isSuccessful()) {
                String completeStopResponse = response.body().string();
                activity.runOnUiThread(new ErrorMessageTask(this, completeStopResponse));
                return;
            }
            // A non-successful status shows nothing and only closes the loading dialog if it is
            // showing.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            // A transport failure is handed to DismissDialogRunnable on the UI thread.
            activity.runOnUiThread(new DismissDialogRunnable(this));
        }
    }
}
