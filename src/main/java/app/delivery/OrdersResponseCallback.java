/*
 * Handles the reply to the delivery-orders request and fills the activity's orderItems from three
 * sources: the response body, the activity's routeProduct text and its invResponse text. Parsing
 * runs on the OkHttp callback thread, but each DeliverOrderItem is added through runOnUiThread.
 * Because of that, the list changes and the later adapter refresh run in post order on the UI
 * thread. A successful status shows the list, a non-successful one shows the empty animation, and
 * a transport failure only closes the loading dialog. Inventory transfers are also recorded in the
 * activity's inventoryArray.
 */
package app.delivery;

import android.widget.Toast;

import com.example.arcomdriver.route.deliverorders.Activity_DeliverOrders;

import app.model.DeliverOrderItem;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 订单列表请求回调
 */
public final class OrdersResponseCallback implements okhttp3.Callback {

    /**
     * The screen whose views, orderItems, routeProduct, invResponse and inventoryArray are read
     * and written here; the posted runnables reach it through this field.
     */
    public final Activity_DeliverOrders activity;

    public OrdersResponseCallback(Activity_DeliverOrders activity) {
        this.activity = activity;
    }

    /****
     * 请求返回结果
     * */
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

        if (response.isSuccessful()) {

            // The body can be read only once, and reading it fully with string() also closes it.
            String json = response.body().string();
            try {

                // The list is made visible before parsing starts, so it stays visible even when
                // parsing fails in the catch below.
                activity.runOnUiThread(new ShowContentRunnable(this));
                //orders data parsing
                JSONArray jsonArray = new JSONArray(json);
                System.out.println("jr orders---" + jsonArray);
                // Every object must hold all fourteen keys. A missing key throws JSONException,
                // and the remaining items and sources are skipped.
                for (int in1 = 0; in1 < jsonArray.length(); ++in1) {
                    JSONObject jo = jsonArray.getJSONObject(in1);
                    DeliverOrderItem item = new DeliverOrderItem(jo.getString("orderid"), jo.getString("ordernumber"),
                            jo.getString("ordereddate"), jo.getString("customer"), jo.getString("totalorderamount"), jo.getString("paymentstatus"), jo.getJSONArray("liveroutecustomerorderproducts").toString(), jo.getString("subtotalamount"), jo.getString("discountpercentage"),
                            jo.getString("shippingcharges"), jo.getString("taxpercentage"), jo.getString("discountamount"), jo.getString("taxamount"), jo.getString("itemtext"));
                    // The adapter reads the list on the UI thread, so it is added to there.
                    activity.runOnUiThread(() -> activity.orderItems.add(item));
                }
                //route product orders parsing
                if (activity.routeProduct.equals("null")) {
                    // The literal text "null" stands for no route products; replacing it with an
                    // empty array makes the loop below run zero times.
                    activity.routeProduct = "[]";
                }
                // These orders come from the activity's stored routeProduct text, not from the
                // response, and are appended after the response's orders.
                JSONArray offlinejsonArray = new JSONArray(activity.routeProduct);

                System.out.println("jr orders---" + jsonArray);
                for (int in2 = 0; in2 < offlinejsonArray.length(); ++in2) {
                    JSONObject jo = offlinejsonArray.getJSONObject(in2);
                    DeliverOrderItem item = new DeliverOrderItem(jo.getString("orderid"), jo.getString("ordernumber"),
                            jo.getString("ordereddate"), jo.getString("customer"), jo.getString("totalorderamount"), jo.getString("paymentstatus"), jo.getJSONArray("liveroutecustomerorderproducts").toString(), jo.getString("subtotalamount"), jo.getString("discountpercentage"),
                            jo.getString("shippingcharges"), jo.getString("taxpercentage"), jo.getString("discountamount"), jo.getString("taxamount"), jo.getString("itemtext"));
                    // The adapter reads the list on the UI thread, so it is added to there.
                    activity.runOnUiThread(() -> activity.orderItems.add(item));


                }
                //TransferOrder data parsing
                JSONArray inventoryjsonArray = new JSONArray(activity.invResponse);

                System.out.println("Isusue:" + inventoryjsonArray);
                // A new array is made on each call, so inventory entries from an earlier load are
                // dropped rather than added to.
                activity.inventoryArray = new JSONArray();


                for (int in3 = 0; in3 < inventoryjsonArray.length(); ++in3) {

                    JSONObject invObject = inventoryjsonArray.getJSONObject(in3);
                    String orderid = invObject.getString("inventoryTransferID");
                    DeliverOrderItem deliverOrderItem;

                    String status = invObject.getString("orderStatus");

                    // Each transfer adds an {id, orderStatus, itemText} record tagged "TRAN" to
                    // inventoryArray, in the same order as the items added to orderItems.
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("id", orderid);
                    jsonObject2.put("orderStatus", status);
                    jsonObject2.put("itemText", "TRAN");
                    activity.inventoryArray.put(jsonObject2);

                    String payStat = "Unpaid";

                    if (invObject.getBoolean("ispaid")) {
                        payStat = "Paid";
                    }

                    String transNo = invObject.getString("transferNumber");

                    String orderedOn = invObject.getString("orderedOn");
                    String toWarehouse = invObject.getString("towarehouseName");
                    String amount = invObject.getString("amount");

                    // Transfers reuse DeliverOrderItem: the transfer number fills the order-number
                    // slot and the destination warehouse the customer slot. The seven pricing and
                    // item-text fields are empty strings.
                    deliverOrderItem = new DeliverOrderItem(orderid, transNo, orderedOn, toWarehouse, amount, payStat, invObject.getJSONArray("inventoryProducts").toString(), "", "", "",
                            "", "", "", "");

                    activity.runOnUiThread(() -> activity.orderItems.add(deliverOrderItem));
                }


                // Posted after every add, so the adapter refresh sees the complete list.
                activity.runOnUiThread(new HideProgressRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
                // The orders read so far are shown, the loading dialog closes and the error is told.
                activity.runOnUiThread(new HideProgressRunnable(this));
                activity.runOnUiThread(() -> Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
            }
        } else {
            // A non-successful status shows the empty animation and adds no items.
            activity.runOnUiThread(new ShowListRunnable(this));
        }

    }

    public final void onFailure(okhttp3.Call call, IOException ex) {

        // No response arrived at all, so only the loading dialog is closed and the list is left as
        // it was.
        this.activity.runOnUiThread(new DismissProgressTask(this));
    }
}
