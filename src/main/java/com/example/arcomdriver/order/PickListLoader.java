/*
 * Opens a full-screen pick list dialog for an order and fills it from a network response. run
 * builds the dialog, backs its list with an adapter over an empty ArrayList, shows the shared
 * progress dialog and sends an authenticated request carrying the order id. The inner
 * PickInfoCallback parses the response and posts one header update plus one runnable per product
 * to the UI thread, working on the same list and adapter that run created. Toolbar taps are handed
 * to DismissClickListener together with the dialog.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PickDetailAdapter;
import app.model.PickDetail;
import app.sync.ApiRequests;
import recycler.ItemSpacingDecoration;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PickListLoader implements Runnable {

    public final ActivityOrdersDetails.DetailsHolder activity;

    public final String orderId;

    public PickListLoader(ActivityOrdersDetails.DetailsHolder activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public void run() {
        // Starts empty and is shared with the adapter and the callback, which posts the products
        // that go into it.
        ArrayList<PickDetail> dataList = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutInflater inflater = activity.getActivity().getLayoutInflater();
        int resource = R.layout.activity_pickinfo;
        // Inflated with no parent because the AlertDialog attaches it as its content view.
        View dialogView = inflater.inflate(resource, null);
        AlertDialog.Builder p = builder;
        p.setView(dialogView);
        // Not cancelable, so the back key does not close it; the toolbar click listener is the way
        // out wired here.
        p.setCancelable(false);
        final AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_picklist);
        AppCompatTextView picknumber = dialogView.findViewById(R.id.pick_no);
        AppCompatTextView pickername = dialogView.findViewById(R.id.pick_assignee);
        AppCompatTextView warehouse_name = dialogView.findViewById(R.id.pick_warehouse);
        AppCompatTextView pickdate = dialogView.findViewById(R.id.pick_date);
        AppCompatTextView pick_status = dialogView.findViewById(R.id.pick_status);
        int resourceId = R.id.toolbar_c;
        View toolbar = dialogView.findViewById(resourceId);
        DismissClickListener dismiss = new DismissClickListener(dialog);
        toolbar.setOnClickListener(dismiss);
        PickDetailAdapter adapter = new PickDetailAdapter(dataList);
        androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(activity.requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        androidx.recyclerview.widget.DefaultItemAnimator defaultItemAnimator = new androidx.recyclerview.widget.DefaultItemAnimator();
        recyclerView.setItemAnimator(defaultItemAnimator);
        Context context = activity.requireContext();
        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(context);
        recyclerView.addItemDecoration(itemSpacingDecoration);
        recyclerView.setAdapter(adapter);
        try {
            ActivityOrdersDetails.progressDialog.show();
            // The progress dialog shown just before is dismissed by the callback on both success
            // and failure; the callback gets the header views, list and adapter so it can fill
            // them later.
            ApiRequests.getInstance().getWithToken("https://api.orders.example/ordersapi/api/v1/order/pick/picklistinfo/?id=" + orderId, ActivityOrdersDetails.authToken, new PickInfoCallback(pickdate, picknumber, pickername, warehouse_name, pick_status, dataList, adapter));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the pick list info and fills the dialog's header views and product list.
     */
    public final class PickInfoCallback implements okhttp3.Callback {

        /**
         * Bound by position from run: dateView holds pick_date, nameView pick_no, phoneView
         * pick_assignee, emailView pick_warehouse and addressView pick_status.
         */
        public final AppCompatTextView dateView;

        public final AppCompatTextView nameView;

        public final AppCompatTextView phoneView;

        public final AppCompatTextView emailView;

        public final AppCompatTextView addressView;

        public final ArrayList<PickDetail> pickDetails;

        public final PickDetailAdapter adapter;

        PickInfoCallback(AppCompatTextView dateView, AppCompatTextView nameView, AppCompatTextView phoneView, AppCompatTextView emailView, AppCompatTextView addressView, ArrayList<PickDetail> pickDetails, PickDetailAdapter adapter) {
            this.dateView = dateView;
            this.nameView = nameView;
            this.phoneView = phoneView;
            this.emailView = emailView;
            this.addressView = addressView;
            this.pickDetails = pickDetails;
            this.adapter = adapter;
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            // Dismissed first, so the spinner goes away even for a non-success status or bad JSON;
            // a non-success response is otherwise ignored.
            ActivityOrdersDetails.progressDialog.dismiss();
            if (response.isSuccessful()) {
                // An OkHttp response body can be read only once, so the whole body is taken here
                // as a single string.
                String json = response.body().string();
                try {
                    // Parse the JSON response
                    JSONObject jsonObject = new JSONObject(json);
                    // Every getString here throws if its key is absent, so one missing field fails
                    // the whole response.
                    JSONObject obj = jsonObject.getJSONObject("data");

                    String picknumb = obj.getString("picknumber");
                    String pickername1 = obj.getString("pickername");
                    String pickdate1 = obj.getString("pickdate");
                    String pick_status1 = obj.getString("pickstatus");
                    String warehousename1 = obj.getString("warehousename");

                    // Each UI post checks getActivity first, so a response that arrives after the
                    // fragment has detached updates nothing.
                    if (activity.getActivity() != null) activity.requireActivity().runOnUiThread(new OrderDateUpdater(
                            this,
                            pickdate1,
                            picknumb,
                            pickername1,
                            warehousename1,
                            pick_status1
                    ));

                    // products list
                    JSONArray prodArray = obj.getJSONArray("pickproductsData");

                    // Products are posted one runnable each, in array order; the header is already
                    // posted before the array is read, and the inner catch rethrows, so the first
                    // product missing a key stops the loop, leaving earlier products posted and
                    // later ones dropped.
                    for (int i = 0; i < prodArray.length(); i++) {
                        try {
                            JSONObject product = prodArray.getJSONObject(i);
                            String product_name = product.getString("productname");
                            String order_number = product.getString("ordernumber");
                            String store_name = product.getString("customer");
                            String quantity_order = product.getString("orderquantity");
                            String pick_qty = product.getString("quantitytopick");
                            String pick_status = product.getString("pickedquantity");
                            String pickproduct_status = product.getString("pickproductstatus");
                            String product_image = product.getString("productimage");
                            if (activity.getActivity() != null) activity.requireActivity().runOnUiThread(new AddPickDetailRunnable(
                                    this,
                                    product_name,
                                    order_number,
                                    store_name,
                                    quantity_order,
                                    pick_qty,
                                    pick_status,
                                    pickproduct_status,
                                    product_image
                            ));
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
        public void onFailure(okhttp3.Call call, IOException ex) {
            // The progress dialog is dismissed on network failure too, and the pick list dialog
            // stays open with its empty list.
            ActivityOrdersDetails.progressDialog.dismiss();
            ex.printStackTrace();
        }
    }
}
