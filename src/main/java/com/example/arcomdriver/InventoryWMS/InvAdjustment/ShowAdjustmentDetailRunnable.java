/*
 * Turns an adjustment-detail response into a full-screen popup. run dismisses the loading dialog,
 * prints the body, parses it and takes its "data" object, then posts a UI-thread runnable. That
 * runnable builds the dialog, fills the header fields, converts the "products" array into
 * DetailRecord rows for an InventoryAdjustmentAdapter, and attaches the close listener.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.inventory.adjust.AdjustmentCallback;
import app.model.DetailRecord;
import app.order.adapter.InventoryAdjustmentAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import recycler.ItemSpacingDecoration;

import java.io.PrintStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShowAdjustmentDetailRunnable implements Runnable {

    public final AdjustmentCallback activityHolder;
    public final String responseBody;

    public ShowAdjustmentDetailRunnable(AdjustmentCallback activityHolder, String responseBody) {
        this.activityHolder = activityHolder;
        this.responseBody = responseBody;
    }

    @Override
    public final void run() {
        AdjustmentCallback callback = this.activityHolder;
        Dialog loadingDialog = callback.activity.loadingDialog;
        // The loading dialog is hidden before parsing, so it goes away even when the body is
        // malformed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }

        PrintStream out = System.out;
        StringBuilder builder = new StringBuilder().append("Create warehouse response:");
        String body = this.responseBody;
        out.println(builder.append(body).toString());

        try {
            // The body must be a JSON object with a "data" object; otherwise JSONException is
            // printed at the outer catch and no popup is shown.
            JSONObject jsonObjectResponse = new JSONObject(body);
            final JSONObject data = jsonObjectResponse.getJSONObject("data");
            // Only the "data" object is carried into the UI runnable; any JSONException from here
            // on is printed there.
            callback.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    JSONObject jsonObject = data;

                    AdjustmentCallback holder = ShowAdjustmentDetailRunnable.this.activityHolder;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(holder.activity, R.style.DialogTheme);
                    View dialogView = holder.activity.getLayoutInflater().inflate(R.layout.activity_invadj_detailview, null);
                    dialogBuilder.setView(dialogView);
                    AlertDialog dialog2 = dialogBuilder.create();
                    // The animation style is set on the window attributes before show so it
                    // applies as the popup opens.
                    dialog2.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                    // -1 is MATCH_PARENT, so the popup fills the screen in both width and height.
                    dialog2.getWindow().setLayout(-1, -1);
                    dialog2.show();

                    dialog2.setCanceledOnTouchOutside(false);
                    // The popup can't be closed by back or an outside touch; only the close image,
                    // wired at the end, dismisses it.
                    dialog2.setCancelable(false);
                    AppCompatImageView dismiss_popup = dialogView.findViewById(R.id.close_img);
                    holder.activity.loadingDialog.dismiss();

                    TextView picklistnumber = dialogView.findViewById(R.id.picklistnumber);
                    TextView date = dialogView.findViewById(R.id.date);
                    TextView comments = dialogView.findViewById(R.id.comments);
                    TextView warehouse = dialogView.findViewById(R.id.warehouse);
                    TextView reason = dialogView.findViewById(R.id.reason);
                    TextView requestedBy = dialogView.findViewById(R.id.requestedBy);
                    RecyclerView activity_orderitems = dialogView.findViewById(R.id.rc_ItemsList);
                    AppCompatTextView txt_no_record = dialogView.findViewById(R.id.txt_no_record);
                    AppCompatTextView windowtitle = dialogView.findViewById(R.id.windowtitle);

                    windowtitle.setText("Info");

                    try {
                        // Each getString throws if its key is missing, which stops filling the
                        // remaining fields and the product list.
                        picklistnumber.setText(jsonObject.getString("inventoryadjustmentnumber"));
                        comments.setText(jsonObject.getString("comments"));
                        warehouse.setText(jsonObject.getString("warehousename"));
                        reason.setText(jsonObject.getString("reason"));
                        requestedBy.setText(jsonObject.getString("createdbyname"));
                        String adjustmentDateString = jsonObject.getString("adjustmentdate");
                        // getString turns a JSON null into the text "null", which is why the check
                        // is against that string; such a date shows "N/A".
                        if (adjustmentDateString.equals("null")) {
                            date.setText("N/A");
                        } else {
                            // DateFormat.parse reads from the start and ignores extra trailing
                            // text, so fractional seconds after the seconds field still parse.
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                            try {
                                // Input in yyyy-MM-dd'T'HH:mm:ss form is shown as MM/dd/yyyy; if
                                // parsing fails, the date view keeps its layout text.
                                Date date_ = inputFormat.parse(jsonObject.getString("adjustmentdate"));
                                SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                                String formattedDate = outputFormat.format(date_);
                                date.setText(formattedDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        JSONArray products = jsonObject.getJSONArray("products");
                        ArrayList<DetailRecord> orderRowItemsModelList = new ArrayList<>();

                        // Every product needs all nine keys read below; a missing key ends the
                        // loop through the JSONException, so no adapter is set.
                        for (int i = 0; i < products.length(); ++i) {
                            JSONObject items = products.getJSONObject(i);
                            String adjustmentDetailID = items.getString("id");
                            String adjustmentID = items.getString("inventoryadjustmentid");
                            String productID = items.getString("productid");
                            String newOnHand = items.getString("newonhandquantity");
                            String onHand = items.getString("onhandquantity");
                            String adjustedqty = items.getString("adjustedquantity");
                            String productname = items.getString("productname");
                            String productnumber = items.getString("productnumber");
                            String onhandwithcommas = items.getString("onhand");
                            // The arguments go in constructor order: detail id, product id, new
                            // on-hand, on-hand, adjusted quantity, product name.
                            DetailRecord model = new DetailRecord(adjustmentDetailID, productID, newOnHand, onHand, adjustedqty, productname);
                            orderRowItemsModelList.add(model);
                        }

                        InventoryAdjustmentAdapter adapter = new InventoryAdjustmentAdapter(orderRowItemsModelList);
                        // A new RecyclerView is inflated for each popup, so adding the decoration
                        // here adds it to that view only once.
                        activity_orderitems.setLayoutManager(new WrapContentLinearLayoutManager());
                        activity_orderitems.setItemAnimator(new DefaultItemAnimator());
                        activity_orderitems.addItemDecoration(new ItemSpacingDecoration(holder.activity));
                        activity_orderitems.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // This line is outside the try, so the close image works even when the fields
                    // or product list failed to load.
                    dismiss_popup.setOnClickListener(new DismissAdjustmentDetailListener(dialog2));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
