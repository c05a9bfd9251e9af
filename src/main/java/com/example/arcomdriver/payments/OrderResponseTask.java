/*
 * Turns a presale order JSON response into the delivering activity's line items, on the UI thread
 * where PresaleCallback posts it after a successful HTTP response. It empties the activity's item
 * list, reads the data object and its orderProducts array, and appends one EditableLineItem per
 * product. Then it dismisses the loading dialog if one is showing, on both the parsed and the
 * failed path.
 */
package com.example.arcomdriver.payments;

import app.model.EditableLineItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderResponseTask implements Runnable {
    /**
     * Reached through its fetchTask to get the activity whose item list and loading dialog are
     * changed.
     */
    public final OrderFetchTask.PresaleCallback callback;
    public final String responseJson;

    public OrderResponseTask(OrderFetchTask.PresaleCallback callback, String responseJson) {
        this.callback = callback;
        this.responseJson = responseJson;
    }

    @Override
    public final void run() {
        System.out.println("------Order Getting Success----");

        OrderFetchTask.PresaleCallback callback = this.callback;
        int size = callback.fetchTask.activity.items.size();

        OrderFetchTask orderFetchTaskInstance = callback.fetchTask;
        // Items are cleared before parsing starts, so a response that fails part way leaves the
        // list empty or holding only the products read before the failure.
        if (size > 0) {
            orderFetchTaskInstance.activity.items.clear();
        }

        try {
            // Each getJSONObject, getJSONArray and getString call throws JSONException when its
            // key is absent, which skips every later step and jumps to the catch block.
            JSONObject extractedData = new JSONObject(responseJson).getJSONObject("data");

            extractedData.getString("customerid");
            extractedData.getString("discountamount");
            extractedData.getString("discountpercentage");
            extractedData.getString("freightamount");
            extractedData.getString("totalamount");
            extractedData.getString("totallineitemamount");
            extractedData.getString("tax");
            extractedData.getString("taxperecentage");
            extractedData.getString("salesrepid");
            extractedData.getString("datefulfilled");
            extractedData.getString("deliverynote");
            extractedData.getString("shipnote");
            extractedData.getString("termsconditions");
            extractedData.getString("memo");
            extractedData.getString("warehouseid");
            extractedData.getString("taxid");
            extractedData.getString("netterms");
            extractedData.getString("duedate");
            extractedData.getString("customeristaxable");
            extractedData.getString("billtoaddressid");
            extractedData.getString("shiptoaddressid");

            JSONArray orderDetailsArray = extractedData.getJSONArray("orderProducts");

            // Items are appended in array order, one per entry, so three entries give three items;
            // an empty array leaves the list empty and still reaches the dialog dismissal.
            for (int i = 0; i < orderDetailsArray.length(); ++i) {
                JSONObject jsonObject = orderDetailsArray.getJSONObject(i);

                String productName = jsonObject.getString("productname");
                String quantity = jsonObject.getString("quantity");
                jsonObject.getString("baseamount");
                String pricePerUnit = jsonObject.getString("priceperunit");
                String productId = jsonObject.getString("productid");
                jsonObject.getString("orderid");
                String id = jsonObject.getString("id");
                String itemIsTaxable = jsonObject.getString("itemistaxable");
                String upcCode = jsonObject.getString("upccode");

                EditableLineItem orderItem = new EditableLineItem(id,
                        productName, "",
                        quantity,
                        pricePerUnit, productId,
                        itemIsTaxable,
                        upcCode,
                        "", "false", "0", "");

                // Entries are not merged, so two entries with the same productid become two
                // separate items.
                orderFetchTaskInstance.activity.items.add(orderItem);
            }
            // Only reached when every read succeeds; on a JSONException the loading dialog is
            // dismissed in the catch block.
            if (orderFetchTaskInstance.activity.loadingDialog != null && orderFetchTaskInstance.activity.loadingDialog.isShowing()) {
                orderFetchTaskInstance.activity.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Guarded like the success path, since the dialog may be null or already closed.
            if (orderFetchTaskInstance.activity.loadingDialog != null && orderFetchTaskInstance.activity.loadingDialog.isShowing()) {
                orderFetchTaskInstance.activity.loadingDialog.dismiss();
            }
        }
    }
}
