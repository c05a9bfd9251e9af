/*
 * Shows a full-screen dialog with the details of one package, opened from the order details
 * screen. It builds an empty list behind a PackDetailAdapter, shows the shared progress dialog and
 * requests the package by number with the stored auth token. The response callback is a RowHolder
 * that keeps the list, adapter and header views. It parses the data object, then posts one
 * DateRowBinder for the header text and one AddItemRunnable per packed product to the UI thread.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PackDetailAdapter;
import http.HttpResponse;
import http.ResponseCallback;
import app.sync.ApiRequests;
import recycler.ItemSpacingDecoration;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PackInfoDialogRunnable implements Runnable {
    public final ActivityOrdersDetails.DetailsHolder host;
    /**
     * The package number that is sent as the last segment of the request path.
     */
    public final String packageNumber;

    public PackInfoDialogRunnable(ActivityOrdersDetails.DetailsHolder details, String number) {
        this.host = details;
        this.packageNumber = number;
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        // Starts empty and is handed to both the adapter and the callback; rows arrive only after
        // the request succeeds.
        ArrayList packs = new ArrayList<>();
        Fragment fragment = this.host;
        FragmentActivity activity = fragment.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.activity_packinfo, null);
        AlertDialog.Builder params = builder;
        params.setView(view);
        params.setCancelable(false);
        // The dialog cannot be cancelled by back presses or outside taps, so the toolbar listener
        // is the way to close it.
        AlertDialog create = androidx.activity.ScreenUtils.showDialog(builder, false);
        
        RecyclerView packList = (RecyclerView) view.findViewById(R.id.rv_packlist);
        AppCompatTextView packageNo = (AppCompatTextView) view.findViewById(R.id.package_no);
        AppCompatTextView assignee = (AppCompatTextView) view.findViewById(R.id.pack_assignee);
        AppCompatTextView warehouse = (AppCompatTextView) view.findViewById(R.id.pack_warehouse);
        AppCompatTextView date = (AppCompatTextView) view.findViewById(R.id.pack_date);
        AppCompatTextView customer = (AppCompatTextView) view.findViewById(R.id.pack_customer);
        view.findViewById(R.id.toolbar_c).setOnClickListener(new ClosePackInfoClickListener(create));
        
        PackDetailAdapter adapter = new PackDetailAdapter(packs);
        packList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        packList.setItemAnimator(new DefaultItemAnimator());
        Context context = fragment.getContext();
        packList.addItemDecoration(new ItemSpacingDecoration(context));
        packList.setAdapter(adapter);

        try {
            // The shared progress dialog is dismissed in both onResponse and onFailure.
            ActivityOrdersDetails.progressDialog.show();
            ApiRequests apiRequests = ApiRequests.getInstance();
            String packNumber = this.packageNumber;
            String token = ActivityOrdersDetails.authToken;
            
            ResponseCallback callback = new RowHolder(packs, adapter, date, packageNo, assignee, warehouse, customer) {
                @Override
                public final void onResponse(HttpResponse response) throws IOException {
                    PackInfoDialogRunnable runnable = PackInfoDialogRunnable.this;
                    // The progress dialog is dismissed before the status is checked, so an
                    // unsuccessful reply also closes it but shows nothing else.
                    ActivityOrdersDetails.progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        String json = response.body.string();
                        try {
                            // A missing header key throws before anything is posted, so neither
                            // the header nor any product row is shown.
                            JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                            String packNo = jsonObject.getString("packagenumber");
                            String packerName = jsonObject.getString("packername");
                            String packDate = jsonObject.getString("packdate");
                            String customerName = jsonObject.getString("customername");
                            String warehouseName = jsonObject.getString("warehousename");
                            // Posting is skipped when the fragment has no activity, since
                            // requireActivity would throw.
                            if (runnable.host.getActivity() != null) runnable.host.requireActivity().runOnUiThread(new DateRowBinder(this, packDate, packNo, packerName, warehouseName, customerName));
                            
                            JSONArray jsonArray = jsonObject.getJSONArray("packageproductsData");
                            // Rows are posted in array order, one task each. A bad row rethrows to
                            // the outer catch, so earlier rows stay posted and later ones are
                            // dropped.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    String productName = item.getString("productname");
                                    String orderNumber = item.getString("ordernumber");
                                    String packedQty = item.getString("packedquantity");
                                    String orderQty = item.getString("orderquantity");
                                    String productImage = item.getString("productimage");
                                    // Each product's text fields go to AddItemRunnable together
                                    // with this callback, which carries the list and adapter
                                    // passed to RowHolder.
                                    if (runnable.host.getActivity() != null) runnable.host.requireActivity().runOnUiThread(new AddItemRunnable(this, productName, orderNumber, packedQty, orderQty, productImage));
                                } catch (JSONException e) {
                                    throw e;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public final void onFailure(IOException e) {
                    // On a network failure the progress dialog closes and the package dialog stays
                    // open with an empty list.
                    ActivityOrdersDetails.progressDialog.dismiss();
                    e.printStackTrace();
                }
            };
            apiRequests.getClass();
            ApiRequests.getWithToken("https://api.delivery.example/dispatchapi/api/v1/order/package/" + packNumber, token, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
