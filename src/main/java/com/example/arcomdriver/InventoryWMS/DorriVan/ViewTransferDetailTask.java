/*
 * Handles a transfer-detail response. It closes the loading dialog, reads "data" and clears
 * activity.deliveryTypeId. With holder.flag set, it shows a full-screen, non-cancelable "Info"
 * dialog on the UI thread, filling dates, names, warehouses, reason, delivery type and a product
 * list from the data, with "N/A" standing in for absent values. Without the flag, it stores the
 * raw response in deliveryTypeId, where TimelineResponseTask's summary dialog reads it back. It
 * then calls Activity_DorriVanList.fetchHistory with holder.index.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.TransferItemAdapter;
import app.cart.OrderItem;
import recycler.ItemSpacingDecoration;
import app.dorrivan.handlers.SubmitResponseCallback;

public final class ViewTransferDetailTask implements Runnable {
    /**
     * Provides the activity, flag (which chooses between showing the detail dialog and storing the
     * response) and index, which is forwarded to fetchHistory.
     */
    public final SubmitResponseCallback holder;
    /**
     * Raw response body; it must be a JSON object with a "data" object.
     */
    public final String response;

    public ViewTransferDetailTask(SubmitResponseCallback holder, String response) {
        this.holder = holder;
        this.response = response;
    }
    @Override
    public final void run() {
        // Closed before parsing, so a malformed body still clears the spinner.
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing())
        {
            holder.activity.loadingDialog.dismiss();
        }
        System.out.println("Create warehouse response:" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If "data" is missing this throws before deliveryTypeId is touched; the outer catch
            // logs it and neither branch runs.
            final JSONObject data = jsonObject.getJSONObject("data");
            // Cleared on both paths; the non-flag path then overwrites it with the full response.
            holder.activity.deliveryTypeId = "";
            if (holder.flag) {
                holder.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(holder.activity, R.style.DialogTheme);
                        // "data" is final so this UI-thread runnable can read it.
                        View popupView = (holder.activity).getLayoutInflater().inflate(R.layout.activity_inv_trans_detailview, null);
                        builder.setView(popupView);
                        final AlertDialog dialog = builder.create();
                        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Shown before the cancel flags are set; after that, only the close image
                        // dismisses the dialog.
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        final AppCompatImageView dismismImage = popupView.findViewById(R.id.close_img);
                        // Guarded like the dismiss above, since loadingDialog may be null here.
                        if (holder.activity.loadingDialog != null)
                            holder.activity.loadingDialog.dismiss();
                        ((AppCompatTextView)popupView.findViewById(R.id.labeltitle)).setText("Info");
                        final TextView transferid = (AppCompatTextView) popupView.findViewById(R.id.transferid);
                        final TextView date = (AppCompatTextView) popupView.findViewById(R.id.date);
                        final TextView createddate = (AppCompatTextView) popupView.findViewById(R.id.createddate);
                        final AppCompatTextView createby = (AppCompatTextView) popupView.findViewById(R.id.createby);
                        final AppCompatTextView fromWarehouse = (AppCompatTextView) popupView.findViewById(R.id.fromWarehouse);
                        final AppCompatTextView toWarehouse = (AppCompatTextView) popupView.findViewById(R.id.toWarehouse);
                        final AppCompatTextView reason = (AppCompatTextView) popupView.findViewById(R.id.reason);
                        final AppCompatTextView requestedBy = (AppCompatTextView) popupView.findViewById(R.id.requestedBy);
                        final AppCompatTextView receivedby = (AppCompatTextView) popupView.findViewById(R.id.receivedby);
                        final AppCompatTextView approver = (AppCompatTextView) popupView.findViewById(R.id.approver);
                        final AppCompatTextView deliverType = (AppCompatTextView) popupView.findViewById(R.id.deliverType);
                        final TextView approvedOn = (AppCompatTextView) popupView.findViewById(R.id.approvedon);
                        final TextView receivedon = (AppCompatTextView) popupView.findViewById(R.id.receivedon);
                        final RecyclerView rcOrdersList = (RecyclerView) popupView.findViewById(R.id.rc_ItemsList);
                        final AppCompatTextView txt_no_record = (AppCompatTextView) popupView.findViewById(R.id.txt_no_record);
                        // One try covers every field, so the first missing key stops the rest and
                        // leaves the remaining views with their layout text.
                        try {
                            transferid.setText(data.getString("transferid"));
                            // org.json's getString turns a JSON null into the text "null", which
                            // is what this compares against to show "N/A".
                            if (data.getString("transferdate").equals("null") )
                                date.setText("N/A");
                            else
                            {
                                // The pattern has no milliseconds, and DateFormat.parse(String)
                                // needs only a prefix to match, so a trailing fraction is ignored.
                                // A failed parse is logged and the view keeps its layout text.
                                DateFormat dff = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                try {
                                    Date dateL = dff.parse(data.getString("transferdate"));
                                    SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");
                                    String dateDue = sdfs.format(dateL);
                                    date.setText(dateDue);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // approvedon and receivedon also show the time, in 24-hour HH:mm.
                            if (data.getString("approvedon").equals("null")) {
                                approvedOn.setText("N/A");
                            } else {
                                DateFormat dfff = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                try {
                                    Date dateN = dfff.parse(data.getString("approvedon"));
                                    SimpleDateFormat sdfN = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                                    String dateDueN = sdfN.format(dateN);
                                    approvedOn.setText(dateDueN);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (data.getString("receivedon").equals("null")) {
                                receivedon.setText("N/A");
                            } else {
                                DateFormat dffff = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                try {
                                    Date dateM = dffff.parse(data.getString("receivedon"));
                                    SimpleDateFormat sdfM = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                                    String dateDueM = sdfM.format(dateM);
                                    receivedon.setText(dateDueM);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Uses the same prefix parse as transferdate; only the date is shown.
                            if (data.getString("createdon").equals("null"))
                                createddate.setText("N/A");
                            else
                            {
                                DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                try {
                                    Date dateP = dfs.parse(data.getString("createdon"));
                                    SimpleDateFormat sdfo = new SimpleDateFormat("MM/dd/yyyy");
                                    String dateDueO = sdfo.format(dateP);
                                    createddate.setText(dateDueO);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Each text field follows the same rule: show the raw value, then
                            // replace "null" or an empty string with "N/A".
                            receivedby.setText(data.getString("receivedby"));
                            if (receivedby.getText().toString().equals("null") || receivedby.getText().toString().equals(""))
                                receivedby.setText("N/A");
                            createby.setText(data.getString("createdbyname"));
                            if (createby.getText().toString().equals("null") || createby.getText().toString().equals(""))
                                createby.setText("N/A");
                            fromWarehouse.setText(data.getString("fromwarehouse"));
                            if (fromWarehouse.getText().toString().equals("null") || fromWarehouse.getText().toString().equals(""))
                                fromWarehouse.setText("N/A");
                            toWarehouse.setText(data.getString("towarehouse"));
                            if (toWarehouse.getText().toString().equals("null") || toWarehouse.getText().toString().equals(""))
                                toWarehouse.setText("N/A");
                            reason.setText(data.getString("reason"));
                            if (reason.getText().toString().equals("null") || reason.getText().toString().equals(""))
                                reason.setText("N/A");
                            requestedBy.setText(data.getString("requestedbyname"));
                            if (requestedBy.getText().toString().equals("null") || requestedBy.getText().toString().equals(""))
                                requestedBy.setText("N/A");
                            // The approver name is read from the key "approverbyname".
                            approver.setText(data.getString("approverbyname"));
                            if (approver.getText().toString().equals("null") || approver.getText().toString().equals(""))
                                approver.setText("N/A");
                            deliverType.setText(data.getString("deliverytypeinfo"));
                            if (deliverType.getText().toString().equals("null") || deliverType.getText().toString().equals(""))
                                deliverType.setText("N/A");
                            // Throws if "products" is missing; the catch below logs it and the
                            // list stays empty.
                            JSONArray array = data.getJSONArray("products");
                            ArrayList<OrderItem> orderItems = new ArrayList<>();
                            // A product missing any key ends the loop by throwing, and no adapter
                            // is set, even for rows already read.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                final String productname = obj.getString("productname");
                                final String uomname = obj.getString("uomname");
                                // Quantity and price are kept as strings; a numeric JSON value
                                // becomes its string form.
                                final String quantity = obj.getString("quantity");
                                final String price = obj.getString("price");
                                // Each product must carry an "inventorydigitalassetsinfo" array;
                                // without one, getJSONArray throws and the product list is
                                // abandoned.
                                obj.getJSONArray("inventorydigitalassetsinfo").length();
                                OrderItem item = new OrderItem(
                                        productname,
                                        uomname,
                                        quantity,
                                        price
                                );
                                orderItems.add(item);
                            }
                            TransferItemAdapter adapter = new TransferItemAdapter(orderItems);
                            // Uses holder.activity as the context for the spacing decoration.
                            rcOrdersList.setLayoutManager(new WrapContentLinearLayoutManager());
                            rcOrdersList.setItemAnimator(new DefaultItemAnimator());
                            rcOrdersList.addItemDecoration(new ItemSpacingDecoration(holder.activity));
                            rcOrdersList.setAdapter(adapter);
                        } catch (JSONException e) {
                            // Logged because Runnable.run cannot throw JSONException.
                            e.printStackTrace();
                        }
                        // Set after the parsing block; a parse failure is caught above, so the
                        // close button is still wired.
                        dismismImage.setOnClickListener(new TransferDetailDismissListener(dialog));
                    }
                });
            } else {
                // Stores the whole response, not just "data"; TimelineResponseTask's summary
                // dialog parses it and reads its "data" object.
                holder.activity.deliveryTypeId = response;
                // Called after the store above, so the detail JSON is in place before fetchHistory
                // runs.
                Activity_DorriVanList.fetchHistory(holder.index, holder.activity, false);
            }

        } catch (JSONException e) {
            // Logged only; no dialog is shown and no history is fetched.
            e.printStackTrace();
        }
    }
}
