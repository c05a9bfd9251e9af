/*
 * Turns a pick detail JSON response into a full-screen dialog. run closes a showing loadingDialog,
 * prints the raw JSON and parses its data object on the calling thread, then posts the dialog work
 * with runOnUiThread. There the header fields and the pickproductsData array fill the views and a
 * PickItemAdapter of DetailRecord rows. JSON errors are only printed: a missing data object means
 * no dialog at all, while a bad field leaves the dialog open with the rest unfilled.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import app.adapter.PickItemAdapter;
import app.model.DetailRecord;
import app.pick.PickListResponseHandler;
import recycler.ItemSpacingDecoration;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShipDetailTask implements Runnable {
    public final PickListResponseHandler owner;
    /**
     * Raw response text; it has to be a JSON object with a data object inside, or run stops after
     * printing the error.
     */
    public final String json;

    @Override
    public final void run() {
        boolean showing;
        if (this.owner.activity.loadingDialog != null) {
            showing = this.owner.activity.loadingDialog.isShowing();
            if (showing) {
                this.owner.activity.loadingDialog.dismiss();
            }
        }

        PrintStream out = System.out;
        StringBuilder message = new StringBuilder("Create warehouse response:");
        WidgetUtils.printAppended(message, this.json, out);

        try {
            JSONObject data = new JSONObject(this.json);
            // data2 is final so the UI-thread runnable can read it; a missing or non-object data
            // key throws here and no dialog is built.
            final JSONObject data2 = data.getJSONObject("data");
            this.owner.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShipDetailTask.this.owner.activity, R.style.DialogTheme);
                    View view = ShipDetailTask.this.owner.activity.getLayoutInflater().inflate(R.layout.activity_pick_detailview, null);
                    builder.setView(view);
                    AlertDialog dialog = builder.create();
                    // getWindow is non-null once create has run, so its attributes can be changed
                    // before show.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                    // Full-screen dialog
                    dialog.getWindow().setLayout(-1, -1);
                    dialog.show();
                    // Neither outside touches nor back close the dialog, so the close image wired
                    // at the end is how the user leaves it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    AppCompatImageView imgShipClose = view.findViewById(R.id.close_img);
                    // Like the one above, this second dismiss checks loadingDialog for null
                    // first.
                    if (ShipDetailTask.this.owner.activity.loadingDialog != null) {
                        ShipDetailTask.this.owner.activity.loadingDialog.dismiss();
                    }
                    AppCompatTextView pickNumber = view.findViewById(R.id.picklistnumber);
                    AppCompatTextView pickDate = view.findViewById(R.id.date);
                    AppCompatTextView pickAssignee = view.findViewById(R.id.assignee);
                    AppCompatTextView pickStatus = view.findViewById(R.id.pickstatus);
                    AppCompatTextView pickwarehouse = view.findViewById(R.id.warehouse);
                    RecyclerView itemsList = view.findViewById(R.id.rc_ItemsList);
                    AppCompatTextView txt_no_record = view.findViewById(R.id.txt_no_record);

                    try {
                        // getString throws when a key is absent, and a JSON null comes back as the
                        // text null, which is why the checks below compare against that string.
                        pickNumber.setText(data2.getString("picknumber"));
                        pickAssignee.setText(data2.getString("pickername"));
                        pickStatus.setText(data2.getString("pickstatus"));
                        pickwarehouse.setText(data2.getString("warehousename"));
                        // An assignee of the text null, or an empty one, is shown as N/A.
                        if (pickAssignee.getText().toString().equals("null") || pickAssignee.getText().toString().length() == 0) {
                            pickAssignee.setText("N/A");
                        }

                        // pickdate must be present; the text null shows N/A. Otherwise it is
                        // parsed from the year-first timestamp pattern and shown as
                        // month/day/year. parse reads from the start of the string, so text after
                        // the seconds does not stop it.
                        if (data2.getString("pickdate").equals("null")) {
                            pickDate.setText("N/A");
                        } else {
                            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                            try {
                                Date date = inputFormat.parse(data2.getString("pickdate"));
                                pickDate.setText(new SimpleDateFormat("MM/dd/yyyy").format(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // A missing pickproductsData array throws before the list is set up, so
                        // the dialog shows with no adapter on itemsList.
                        JSONArray orderProducts = data2.getJSONArray("pickproductsData");
                        ArrayList<DetailRecord> informationsLists = new ArrayList<>();

                        // Every field of each product is required; a missing key throws a
                        // JSONException, which is only printed below.
                        for (int i = 0; i < orderProducts.length(); ++i) {
                            JSONObject product = orderProducts.getJSONObject(i);
                            String id = product.getString("id");
                            String pickId = product.getString("pickid");
                            String orderProductId = product.getString("orderproductid");
                            String productId = product.getString("productid");
                            String productName = product.getString("productname");
                            String productImage = product.getString("productimage");
                            String customerId = product.getString("customerid");
                            String customer = product.getString("customer");
                            String orderNumber = product.getString("ordernumber");
                            String pickedQuantity = product.getString("pickedquantity");
                            String pickProductStatusId = product.getString("pickproductstatusid");
                            String pickProductStatus = product.getString("pickproductstatus");
                            String orderQuantity = product.getString("orderquantity");
                            String quantityToPick = product.getString("quantitytopick");
                            boolean isCancelled = product.getBoolean("iscancelled");
                            // Every field is passed as a string except iscancelled, which
                            // getBoolean reads from either a JSON boolean or the text true or
                            // false.
                            informationsLists.add(new DetailRecord(id, pickId, orderProductId, productId, productName, productImage,
                                    customerId, customer, orderNumber, pickedQuantity, pickProductStatusId, pickProductStatus,
                                    orderQuantity, quantityToPick, isCancelled));
                        }

                        // Rows reach the adapter in the order the response lists them.
                        PickItemAdapter itemAdapter = new PickItemAdapter(informationsLists);
                        itemsList.setLayoutManager(new WrapContentLinearLayoutManager());
                        itemsList.setItemAnimator(new DefaultItemAnimator());
                        itemsList.addItemDecoration(new ItemSpacingDecoration(ShipDetailTask.this.owner.activity));
                        itemsList.setAdapter(itemAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Set after the inner try, so the close image works even when parsing the
                    // fields stopped part-way.
                    imgShipClose.setOnClickListener(new ShipDetailDismissListener(dialog));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ShipDetailTask(PickListResponseHandler owner, String json) {
        this.owner = owner;
        this.json = json;
    }
}
