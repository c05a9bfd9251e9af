/*
 * Fills the generate-invoice screen from a presale order reply. It dismisses the progress dialog,
 * copies ids, addresses, the order number and dates from the reply's "data" object into
 * Activity_GenerateInvoiceRoute, and merges each "orderProducts" entry into lineItems by product
 * id. It then sets up the item list, looks up the sales rep and net terms names in the local
 * database and updates the subtotal. Last, it attaches a ShippingTextWatcher, which keeps this
 * parser to reach the activity. A malformed reply or pricing date is rethrown as RuntimeException.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import app.database.DatabaseAccess;
import app.sync.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.model.RouteInvoiceItem;
import recycler.ItemSpacingDecoration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceDetailsParser implements Runnable {
    public final RouteProductsCallback routeHolder;
    public final String responseBody;

    public InvoiceDetailsParser(RouteProductsCallback callback, String responseBody) {
        this.routeHolder = callback;
        this.responseBody = responseBody;
    }

    @SuppressLint("Range")
    @Override
    public void run() {
        RouteProductsCallback callback = routeHolder;
        // The dialog is dismissed before any parsing, so it is gone even if the reply later fails.
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
        try {
            // Every later value comes from the "data" object; a missing key throws JSONException,
            // which the outer catch rethrows as RuntimeException.
            JSONObject jsonObject = new JSONObject(responseBody).getJSONObject("data");
            callback.activity.salesRepId = jsonObject.getString("salesrepid");
            callback.activity.billToAddressId = jsonObject.getString("billtoaddressid");
            callback.activity.shipToAddressId = jsonObject.getString("shiptoaddressid");
            callback.activity.netTermsId = jsonObject.getString("netterms");
            callback.activity.invoiceOrderId = jsonObject.getString("orderId");

            // The line separator first serves as the replacement text and is then overwritten with
            // the converted address. For example, "12 Main St<br/>Springfield" becomes two lines,
            // and an address without "<br/>" is used as is.
            String billAddress = System.getProperty("line.separator");
            String rawBillAddress = jsonObject.getString("billaddress");
            if (rawBillAddress.contains("<br/>")) {
                billAddress = rawBillAddress.replaceAll("<br/>", billAddress);
            } else {
                billAddress = rawBillAddress;
            }
            // The ship address gets the same "<br/>" to line separator conversion.
            String shipAddress = System.getProperty("line.separator");
            String rawShipAddress = jsonObject.getString("shipaddress");
            if (rawShipAddress.contains("<br/>")) {
                shipAddress = rawShipAddress.replaceAll("<br/>", shipAddress);
            } else {
                shipAddress = rawShipAddress;
            }

            callback.activity.billTextView.setText(billAddress);
            callback.activity.deliveryTextView.setText(shipAddress);
            callback.activity.orderReference = jsonObject.getString("ordernumber");
            // The reference field shows the order number after "SO ", for example "SO 1042".
            callback.activity.referenceEdit.setText("SO " + callback.activity.orderReference);

            String pricingDate = jsonObject.getString("pricingdate");
            // The pricing date is parsed as "yyyy-MM-dd'T'HH:mm:ss" and shown as "dd/MM/yyyy" in
            // both the delivery and due date views, dropping the time. Any other format raises
            // ParseException, which is wrapped in RuntimeException.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String reasonDate = null;
            try {
                reasonDate = new SimpleDateFormat("dd/MM/yyyy").format(simpleDateFormat.parse(pricingDate));
                callback.activity.deliveryDateView.setText(reasonDate);
                callback.activity.dueDateView.setText(reasonDate);

            } catch (ParseException exception) {
                throw new RuntimeException(exception);
            }

            JSONArray jsonArray = jsonObject.getJSONArray("orderProducts");
            // Each product line is merged into lineItems. If a row with the same productid exists,
            // its quantity is increased and its taxable flag and unit price are replaced;
            // otherwise a new RouteInvoiceItem is appended.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String productId = object.getString("productid");
                System.out.println("productidtoload:" + productId);
                String lineOrderId = object.getString("orderid");
                String productName = object.getString("productname");
                String productImage = object.getString("productimage");
                String quantity = object.getString("quantity");
                String pricePerUnit = object.getString("priceperunit");
                String warehouse = object.getString("warehouseid");
                String orderId = object.getString("orderid");
                System.out.println("productidtoload:" + pricePerUnit);

                boolean itemIsTaxable = object.getBoolean("itemistaxable");
                // The taxable flag is kept as the text "true" or "false", the same string form
                // stored on existing rows.
                String taxable = itemIsTaxable ? "true" : "false";
                String upscCode = object.getString("productname");
                String unusedProductName = object.getString("productname");
                // "price" here is the quantity; the product lineAmount is computed but not used.
                double price = Double.parseDouble(quantity);
                double priceper = Double.parseDouble(pricePerUnit);


                double lineAmount = price * priceper;
                if (callback.activity.lineItems.size() > 0) {
                    // needsAddition is reset on each pass and stays true only when the last row
                    // checked did not match, and a match ends the loop with it false. For rows [A,
                    // B] and incoming B, A sets the flag to true, B matches and clears it, so B's
                    // quantity grows and nothing is added.
                    boolean needsAddition = false;
                    // Iterate through existing items to check for matches
                    for (int itemIndex = 0; itemIndex < callback.activity.lineItems.size(); itemIndex++) {
                        needsAddition = false;
                        if (callback.activity.lineItems.get(itemIndex).productId.equals(productId)) {
                            // If the product ID matches, update the quantity and other details
                            int updatedQuantity = Integer.parseInt(callback.activity.lineItems.get(itemIndex).quantity) + Integer.parseInt(quantity);
                            callback.activity.lineItems.get(itemIndex).quantity = String.valueOf(updatedQuantity);
                            callback.activity.lineItems.get(itemIndex).taxable = taxable;  // Update taxable status
                            callback.activity.lineItems.get(itemIndex).price = pricePerUnit;  // Update price per unit
                            // Setting itemIndex to size ends the loop after the first match.
                            itemIndex = callback.activity.lineItems.size();  // Exit the loop after the first match is found

                        } else {
                            // If no match is found, add a new item to the list
                            needsAddition = true;
                        }
                    }
                    if (needsAddition){
                        callback.activity.lineItems.add(new RouteInvoiceItem(orderId, productName, productImage, quantity, pricePerUnit, productId, taxable, upscCode, warehouse, lineOrderId));
                    }
                }else {
                    // With an empty list the first product is added without any search.
                    callback.activity.lineItems.add(new RouteInvoiceItem(orderId, productName, productImage, quantity, pricePerUnit, productId, taxable, upscCode, warehouse, lineOrderId));

                }
                // The adapter is notified after every product, not once after the loop.
                callback.activity.itemAdapter.notifyDataSetChanged();
            }
            // Either the list or the empty-state view is shown, depending on whether any line
            // exists.
            if (callback.activity.lineItems.size() > 0) {
                callback.activity.itemsList.setVisibility(View.VISIBLE);
                callback.activity.emptyRecordView.setVisibility(View.GONE);
            } else {
                callback.activity.itemsList.setVisibility(View.GONE);
                callback.activity.emptyRecordView.setVisibility(View.VISIBLE);
            }
            // The layout manager, animator, spacing and adapter are set on the list after the
            // lines are filled.
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager();
            callback.activity.itemsList.setLayoutManager(wrapContentLinearLayoutManager);
            callback.activity.itemsList.setItemAnimator(new DefaultItemAnimator());
            callback.activity.itemsList.addItemDecoration(new ItemSpacingDecoration(callback.activity));
            callback.activity.itemsList.setAdapter(callback.activity.itemAdapter);


            // Fetch Sales rep name from Salesrep table
            DatabaseAccess invoiceDetails = new DatabaseAccess(callback.activity);
            // The database is opened before the lookups and closed after them; the rep name is
            // looked up by the salesRepId read above.
            invoiceDetails.open();
            callback.activity.salesRepName = invoiceDetails.getSalesRepName(callback.activity.salesRepId);
            System.out.println("Salesrepname:" + callback.activity.salesRepName);
            // netTermsValue is filled from net terms here and again below with the same
            // lookup.
            callback.activity.netTermsValue = invoiceDetails.getNetTermsName(callback.activity.netTermsId);
            invoiceDetails.close();


            //To Fetch NetTerms Value From Database
            DatabaseAccess getTerms = new DatabaseAccess(callback.activity);
            getTerms.open();
            callback.activity.netTermsValue = getTerms.getNetTermsName(callback.activity.netTermsId);
            getTerms.close();
            System.out.println("Terms");
            callback.activity.salesRepNameEdit.setText(callback.activity.salesRepName);
            // The rep name and terms name are each shown both in an edit field and as a spinner
            // prompt.
            callback.activity.salesRepSpinner.setPrompt(callback.activity.salesRepName);

            callback.activity.netTermsSpinner.setPrompt(callback.activity.netTermsValue);
            callback.activity.referenceNameEdit.setText(callback.activity.netTermsValue);
            for (int i = 0; i < callback.activity.lineItems.size(); i++) {
                // For each line, subTotal is set to that line's unit price times its quantity, for
                // example "2.50" by "4" gives 10.0, and then recalculateTotals is called. After
                // the loop subTotal holds the last line's amount, and the view below shows it
                // formatted.
                callback.activity.subTotal = Double.parseDouble(callback.activity.lineItems.get(i).price) * Double.parseDouble(callback.activity.lineItems.get(i).quantity);
                callback.activity.recalculateTotals();
            }
            callback.activity.subTotalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(callback.activity.subTotal));
            // The watcher is attached only after the totals are set, so each shipping edit
            // recomputes grandTotal from the activity's selectedTotal.
            callback.activity.shippingChargeEdit.addTextChangedListener(new ShippingTextWatcher(this));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
