/*
 * Opens a full-screen, non-cancelable dialog for one shipment and fills it from a
 * token-authenticated GET request. run inflates the layout, finds the header text views and a
 * RecyclerView, wires the close icon to dismiss the dialog, and attaches an adapter over an empty
 * list. It then shows the shared progress dialog and sends the request. The response callback
 * parses the "data" object and posts the header fields through SetOrderTextRunnable. It then posts
 * one AddShipmentItemRunnable per product row. Each runnable is handed this TextViewBinding, which
 * carries the list, the adapter and the text views.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ShipmentDetailAdapter;
import app.sync.ApiRequests;
import recycler.ItemSpacingDecoration;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShipmentDialogRunnable implements Runnable {
    public final String shipmentId;
    public final ActivityOrdersDetails.DetailsHolder host;

    public ShipmentDialogRunnable(ActivityOrdersDetails.DetailsHolder host, String shipmentId) {
        this.host = host;
        this.shipmentId = shipmentId;
    }

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public void run() {
        // Locals and widgets
        final ArrayList dataList = new ArrayList<>();
        // run needs the host to be attached: the dialog builder and the layout inflater both come
        // from its current activity.
        androidx.fragment.app.FragmentActivity activity = host.getActivity();
        androidx.appcompat.app.AlertDialog.Builder shipDetailDialog = new androidx.appcompat.app.AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutInflater inflater = host.getActivity().getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.activity_shipinfo, null);
        shipDetailDialog.setView(dialogLayout);
        // With cancel disabled, the back key and outside taps do not close the dialog; the close
        // icon wired below dismisses it.
        shipDetailDialog.setCancelable(false);
        final androidx.appcompat.app.AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(shipDetailDialog, false);
        RecyclerView rv_shipmentlist = dialogLayout.findViewById(R.id.rv_shipmentlist);
        AppCompatTextView shipno_tv = dialogLayout.findViewById(R.id.ship_no);
        AppCompatTextView shippedFrom_tv = dialogLayout.findViewById(R.id.ship_method);
        AppCompatTextView warehouse_tv = dialogLayout.findViewById(R.id.ship_warehouse);
        AppCompatTextView date_tv = dialogLayout.findViewById(R.id.ship_date);
        AppCompatTextView shipStatus_tv = dialogLayout.findViewById(R.id.ship_status);
        AppCompatTextView customerName_tv = dialogLayout.findViewById(R.id.ship_customer);
        AppCompatTextView trackingno_tv = dialogLayout.findViewById(R.id.ship_trackingNumber);
        AppCompatTextView trackingUrl_tv = dialogLayout.findViewById(R.id.ship_trackingURL);
        AppCompatTextView notes_tv = dialogLayout.findViewById(R.id.ship_notes);
        View toolbar_close_img = dialogLayout.findViewById(R.id.toolbar_c);
        // The listener dismisses the same dialog instance returned by showDialog above.
        toolbar_close_img.setOnClickListener(new DismissOnClickListener(dialog));
        // Create an instance of the adapter
        ShipmentDetailAdapter shipmentDetailAdapter = new ShipmentDetailAdapter(dataList);
        rv_shipmentlist.setLayoutManager(new LinearLayoutManager(host.requireContext()));
        rv_shipmentlist.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        Context context = host.requireContext();
        rv_shipmentlist.addItemDecoration(new ItemSpacingDecoration(context));
        // The adapter and the TextViewBinding share the same dataList reference, so rows the
        // binding adds end up in this RecyclerView's data.
        rv_shipmentlist.setAdapter(shipmentDetailAdapter);
        try {
            // Shown here and dismissed in both the response and the failure callbacks.
            ActivityOrdersDetails.progressDialog.show();
            ApiRequests apiRequests = ApiRequests.getInstance();
            // The shipment id is appended as the last path segment of the request URL, and the
            // stored access token goes with it.
            ApiRequests.getWithToken("https://api.delivery-service.example/orderapi/api/v1/order/ship/" + shipmentId, ActivityOrdersDetails.accessToken, new TextViewBinding(dataList, shipmentDetailAdapter, date_tv, shipno_tv, warehouse_tv, customerName_tv, shippedFrom_tv, shipStatus_tv, trackingno_tv, trackingUrl_tv, notes_tv) {
                @Override
                public void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
                    // The progress dialog is dismissed before the status check, so an error status
                    // also clears it and then shows nothing more.
                    ActivityOrdersDetails.progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        String info = response.body().string();
                        try {
                            // The body must be an object with a nested "data" object. Otherwise
                            // the outer catch is reached and neither the header nor any row is
                            // posted.
                            JSONObject data = new JSONObject(info).getJSONObject("data");
                            String shipmentnumber = data.getString("shipmentnumber");
                            String shipmethod = data.getString("shipmethod");
                            String shipmentdate = data.getString("shipmentdate");
                            String warehouse = data.getString("warehouse");
                            String customername = data.getString("customername");
                            String shipstatus = data.getString("shipstatus");
                            String trackingnumber = data.getString("trackingnumber");
                            String trackingurl = data.getString("trackingurl");
                            String deliverynotes = data.getString("deliverynotes");

                            // Header fields are posted before the product rows. Any missing key in
                            // "data" is logged and stops the parsing.
                            if (host.getActivity() != null) host.requireActivity().runOnUiThread(new SetOrderTextRunnable(this, shipmentdate, shipmentnumber, warehouse, customername, shipmethod, shipstatus, trackingnumber, trackingurl, deliverynotes));

                            // The products array is read only after the header runnable has been
                            // posted, so the header fields can show even when this key is absent.
                            JSONArray shipmentProductsData = data.getJSONArray("shipmentproductsData");

                            // Each row has its own try. A row with a missing field is logged and
                            // skipped, and later rows are still posted. For example, if row 1 of 3
                            // lacks "packagenumber", rows 0 and 2 are added.
                            for (int i = 0; i < shipmentProductsData.length(); i++) {
                                try {
                                    JSONObject shipmentProductsDataObject = shipmentProductsData.getJSONObject(i);

                                    String productName = shipmentProductsDataObject.getString("productname");
                                    String packageNumber = shipmentProductsDataObject.getString("packagenumber");
                                    String orderNumber = shipmentProductsDataObject.getString("ordernumber");
                                    String orderedQuantity = shipmentProductsDataObject.getString("orderquantity");
                                    String shippedQuantity = shipmentProductsDataObject.getString("shippedquantity");
                                    String imageurl = shipmentProductsDataObject.getString("productimage");

                                    // Rows are posted one runnable each, in array order, and only
                                    // while the host still has an activity.
                                    if (host.getActivity() != null) host.requireActivity().runOnUiThread(new AddShipmentItemRunnable(this, productName, packageNumber, orderNumber, orderedQuantity, shippedQuantity, imageurl));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(okhttp3.Call httpCall, IOException e) {
                    ActivityOrdersDetails.progressDialog.dismiss();
                    // The activity is captured once, so the toast uses the same instance that
                    // passed the null check.
                    final android.app.Activity failed = host.getActivity();
                    if (failed != null) {
                        failed.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(failed, "Unable to load shipment", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        } catch (IOException e) {
            // An IOException thrown while sending the request is only logged here.
            e.printStackTrace();
        }
    }
}
