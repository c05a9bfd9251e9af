/*
 * Fills the receiving form from one purchase order's detail: header texts, ids stored on the
 * activity, a JSON string of the product lines prepared for receiving, and a GrnItem list bound to
 * poProductList. The callback's date becomes the GRN date, and the order's confirmed date becomes
 * the PO date. A missing key or an unparsable date is rethrown as a RuntimeException, which stops
 * the remaining steps.
 */
package app.grn;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.GrnItemAdapter;
import app.model.GrnItem;
import recycler.ItemSpacingDecoration;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PoDetailPopulateRunnable implements Runnable {
    public final PoDetailCallback callback;
    /**
     * The order's "data" object. array is the "poProducts" array that PoDetailCallback took from
     * this same object.
     */
    public final JSONObject detail;
    public final JSONArray array;

    public PoDetailPopulateRunnable(PoDetailCallback callback, JSONObject detail, JSONArray array) {
        this.callback = callback;
        this.detail = detail;
        this.array = array;
    }

    @Override
    public final void run() {
        JSONArray poProducts = this.array;
        JSONObject detailObj = this.detail;
        PoDetailCallback callback = this.callback;
        Activity_GRNList activity = callback.activity;

        try {
            activity.billNoText.setText("-");
            activity.locationText.setText(detailObj.getString("warehosueName"));
            activity.poApprovedText.setText(detailObj.getString("approverby"));
            // Both dates are shown as month/day/year with a two-digit month and day.
            String grnDate = new SimpleDateFormat("MM/dd/yyyy").format(callback.date);
            activity.grnDateText.setText(grnDate);
            // Cleared first, so if the confirmed date fails to parse, the field does not keep the
            // previous order's date.
            activity.poDateText.setText("");
            // The pattern has no fraction or zone, and parse reads only the matching start of the
            // text, so any trailing part of the value is ignored.
            Date confirmedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(detailObj.getString("confirmeddate"));
            String poDate = new SimpleDateFormat("MM/dd/yyyy").format(confirmedDate);
            activity.poDateText.setText(poDate);
            activity.purchaseOrderId = detailObj.getString("id");
            activity.orderNumber = detailObj.getString("ordernumber");
            activity.warehouseId = detailObj.getString("warehosueID");
            detailObj.getString("receivedid");
            activity.approverId = detailObj.getString("approverid");
            detailObj.getString("requestid");

            // Products are rewritten with empty lot and tracking data before being stored as JSON
            JSONArray products = detailObj.getJSONArray("poProducts");
            // Each object is changed in place and collected in order, so every product keeps its
            // index.
            JSONArray modifiedProducts = new JSONArray();
            for (int i = 0; i < products.length(); i++) {
                JSONObject obj = products.getJSONObject(i);
                // Writing a field back through getString throws if the key is missing, so every
                // product must carry each of these keys.
                obj.put("id", obj.getString("id"));
                // Lot fields start empty: lotid is an empty string, expirationdate and
                // productserialnumbertracking are JSON null, and lotresponse is an empty array.
                obj.put("lotid", "");
                obj.put("vendorid", obj.getString("vendorid"));
                obj.put("expirationdate", JSONObject.NULL);
                obj.put("purchaseorderid", obj.getString("purchaseorderid"));
                obj.put("productid", obj.getString("productid"));
                obj.put("productimage", obj.getString("productimage"));
                obj.put("productname", obj.getString("productname"));
                obj.put("quantity", obj.getString("quantity"));
                obj.put("quantitybalance", obj.getString("quantitybalance"));
                obj.put("quantityqccleared", obj.getString("quantityqccleared"));
                obj.put("allowinventorytrackbylot", obj.getString("allowinventorytrackbylot"));
                obj.put("allowinventorytrackbyserialno", obj.getString("allowinventorytrackbyserialno"));
                obj.put("allowinventorytrackbyexpdate", obj.getString("allowinventorytrackbyexpdate"));
                obj.put("grndigitalAssetsinfo", obj.getString("grndigitalAssetsinfo"));
                obj.put("productMaxSerialValue", obj.getString("productMaxSerialValue"));
                obj.put("productserialnumbertracking", JSONObject.NULL);
                obj.put("lotresponse", new JSONArray());
                modifiedProducts.put(obj);
            }
            activity.poLinesJson = modifiedProducts.toString();

            // Replaced, not cleared, so the adapter below gets a new list holding only this
            // order's lines.
            activity.lineItems = new ArrayList<>();
            for (int i = 0; i < poProducts.length(); i++) {
                JSONObject obj = poProducts.getJSONObject(i);
                String productImage = obj.getString("productimage");
                String productName = obj.getString("productname");
                String quantity = obj.getString("quantity");
                String quantityBalance = obj.getString("quantitybalance");
                String quantityCleared = obj.getString("quantityqccleared");
                // GrnItem takes the name first, then quantity, balance, cleared quantity and
                // image, which is not the order in which they are read.
                activity.lineItems.add(new GrnItem(productName, quantity, quantityBalance, quantityCleared, productImage));
            }

            activity.orderRepo = new GrnItemAdapter(activity.lineItems);
            // Orientation 1 with reverse false gives a vertical, top-to-bottom list.
            LinearLayoutManager manager = new LinearLayoutManager(activity, 1, false);
            activity.poProductList.setLayoutManager(manager);
            activity.poProductList.setItemAnimator(new DefaultItemAnimator());
            activity.poProductList.addItemDecoration(new ItemSpacingDecoration(activity));
            activity.poProductList.setAdapter(activity.orderRepo);
        } catch (JSONException e) {
            // Thrown on the UI thread, so a bad key stops this run partway, and fields set before
            // it keep their new values.
            throw new RuntimeException(e);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
}
