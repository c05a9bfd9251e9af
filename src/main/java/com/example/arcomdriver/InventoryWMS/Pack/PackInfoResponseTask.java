/*
 * Turns a package-detail JSON response into a full-screen "Package Info" dialog. run() first hides
 * the loading dialog and logs the raw text, then parses the outer object and its "data" object on
 * the calling thread. A parse failure is logged and no dialog appears. On the UI thread, header
 * fields fill text views, the pack date is reformatted, and each packageproductsData entry becomes
 * a DetailRecord row. The close icon is wired to DismissDialogListener.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import app.adapter.PickItemAdapter;
import recycler.ItemSpacingDecoration;
import app.model.DetailRecord;
import app.pack.callback.PackListCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PackInfoResponseTask implements Runnable {

    /**
     * Callback whose activity supplies the loading dialog, the layout inflater and the context for
     * the dialog.
     */
    public final PackListCallback owner;

    /**
     * Raw response text, expected to be a JSON object with a "data" object inside.
     */
    public final String response;

    @Override
    public final void run() {

        PackListCallback owner = this.owner;

    {
        {
            Dialog progressDialog = owner.activity.loadingDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                owner.activity.loadingDialog.dismiss();
            }
        }
        {
            System.out.println("Create warehouse response:" + response);
        }
        try {
            // Both lookups throw JSONException on malformed text or a missing "data" key, which
            // skips straight to the outer catch.
            JSONObject jsonObject = new JSONObject(response);

            JSONObject data = jsonObject.getJSONObject("data");

            // Views may only be touched on the UI thread, so all dialog work is posted there; data
            // is captured by the inner class.
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Activity_PackList activity = owner.activity;

                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);

                    LayoutInflater inflater = owner.activity.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.activity_pick_detailview, null);
                    builder.setView(dialogView);

                    AlertDialog alertDialog2 = builder.create();
                    // The window exists once create() has run, and it is stretched to fill the
                    // screen before show().
                    alertDialog2.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                    alertDialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    alertDialog2.show();
                    // Cancelling by outside touch and by Back are both turned off, leaving the
                    // close icon wired below as the dialog's way out.
                    alertDialog2.setCanceledOnTouchOutside(false);
                    alertDialog2.setCancelable(false);

                    AppCompatImageView closeBtndialog3 = (AppCompatImageView) dialogView.findViewById(R.id.close_img);

                    // The loading dialog is dismissed again here, on the UI thread.
                    owner.activity.loadingDialog.dismiss();
                    AppCompatTextView earningTitle = (AppCompatTextView) dialogView.findViewById(R.id.labeltitle);
                    earningTitle.setText("Package Info");
                    TextView picklistno = (AppCompatTextView) dialogView.findViewById(R.id.picklistnumber);
                    TextView date = (AppCompatTextView) dialogView.findViewById(R.id.date);
                    AppCompatTextView assignee = (AppCompatTextView) dialogView.findViewById(R.id.assignee);
                    TextView pickstatus = (AppCompatTextView) dialogView.findViewById(R.id.pickstatus);
                    TextView warehouse = (AppCompatTextView) dialogView.findViewById(R.id.warehouse);
                    TextView customer = (AppCompatTextView) dialogView.findViewById(R.id.customer);

                    TextView numberLabel = (AppCompatTextView) dialogView.findViewById(R.id.numberLabel);
                    TextView statusLabel = (AppCompatTextView) dialogView.findViewById(R.id.statusLabel);

                    // The shared pick detail layout is relabelled for packages.
                    numberLabel.setText("Package # :");
                    statusLabel.setText("Package Status :");

                    RecyclerView recyclerView1 = (RecyclerView) dialogView.findViewById(R.id.rc_ItemsList);
                    AppCompatTextView txt_no_record = (AppCompatTextView) dialogView.findViewById(R.id.txt_no_record);

                    LinearLayout itemcardCallLine = (LinearLayout) dialogView.findViewById(R.id.customerLayout);
                    itemcardCallLine.setVisibility(View.VISIBLE);

                    try {
                        // Fields are filled in order. If a key is missing, getString throws, and
                        // every view after it stays unset, including the item list.
                        picklistno.setText(data.getString("packagenumber"));
                        assignee.setText(data.getString("packername"));
                        pickstatus.setText(data.getString("packstatus"));
                        customer.setText(data.getString("customername"));
                        warehouse.setText(data.getString("warehousename"));

                        // An absent packer shows as N/A: a JSON null comes back from getString as
                        // the text "null", and an empty string is treated the same.
                        if (assignee.getText().toString().equals("null") || assignee.getText().toString().length() == 0) {
                            assignee.setText("N/A");
                        }
                        if (data.getString("packdate").equals("null")) {
                            date.setText("N/A");
                        } else {
                            // parse(String) reads from the start and ignores trailing text, so a
                            // value with fractional seconds or a zone suffix still parses, and the
                            // date is shown as month/day/year. A parse failure leaves the date
                            // view untouched.
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            try {
                                Date dt = dateFormat1.parse(data.getString("packdate"));

                                SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd/yyyy");
                                String newFormat = dateFormat2.format(dt);
                                date.setText(newFormat);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // A missing field in any product throws JSONException. That is caught and
                        // logged, and the dialog stays open with what was filled in.
                        JSONArray array = data.getJSONArray("packageproductsData");
                        // Records are collected in array order, so the list rows follow the order
                        // of packageproductsData.
                        ArrayList<DetailRecord> newWarehouseRecord = new ArrayList<>();
                        for (int k = 0; k < array.length(); k++) {
                            JSONObject jsonObject1 = array.getJSONObject(k);
                            String id = jsonObject1.getString("id");
                            String packageid = jsonObject1.getString("packageid");
                            String orderproductid = jsonObject1.getString("orderproductid");
                            String productid = jsonObject1.getString("productid");
                            String productname = jsonObject1.getString("productname");
                            String productimage = jsonObject1.getString("productimage");
                            String customerid = jsonObject1.getString("customerid");
                            String customername = jsonObject1.getString("customername");
                            String ordernumber = jsonObject1.getString("ordernumber");
                            String quantity = jsonObject1.getString("packedquantity");
                            String packedquantity = jsonObject1.getString("packedquantity");
                            String orderquantity = jsonObject1.getString("orderquantity");
                            // iscancelled must be a JSON boolean or the text "true"/"false";
                            // anything else throws.
                            boolean iscancelled = jsonObject1.getBoolean("iscancelled");

                            newWarehouseRecord.add(new DetailRecord(id, packageid, orderproductid, productid, productname, productimage, customerid, customername, ordernumber, quantity, "", packedquantity, orderquantity, "", iscancelled));
                        }
                        PickItemAdapter itemsAdapter = new PickItemAdapter(newWarehouseRecord);
                        // Layout manager, animator, spacing and adapter go onto a freshly inflated
                        // RecyclerView, so decorations don't pile up across dialogs.
                        recyclerView1.setLayoutManager(new WrapContentLinearLayoutManager());
                        recyclerView1.setItemAnimator(new DefaultItemAnimator());
                        recyclerView1.addItemDecoration(new ItemSpacingDecoration(owner.activity));
                        recyclerView1.setAdapter(itemsAdapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Set after the try, so the close icon works even when filling the fields
                    // failed.
                    closeBtndialog3.setOnClickListener(new DismissDialogListener(alertDialog2));


                }
            });






        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    }

    /**
     * Stores the callback and the raw response; nothing is parsed until run().
     */
    public PackInfoResponseTask(
            PackListCallback owner,
            String response) {

        this.owner = owner;
        this.response = response;
    }

}
