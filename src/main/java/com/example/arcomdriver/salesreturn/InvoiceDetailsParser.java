/*
 * Parses an invoice JSON response and copies its header fields into the Activity_CreateSalesReturn
 * form reached through callback.loader.activity. run clears the activity's productList, reads the
 * required top-level keys and each invoiceproduct entry, then posts a UI task. That task sets the
 * discount, matches the customer, selects the tax code, sales rep, warehouse and payment type
 * spinners, recalculates totals, fills the note fields and dismisses the progress dialog. A
 * JSONException anywhere in the parse skips that task and dismisses the dialog through
 * DismissCreateDialogRunnable instead.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;

import java.io.PrintStream;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.ScreenUtils;
import androidx.emoji2.text.WidgetUtils;
import app.salesreturn.ui.DismissCreateDialogRunnable;
import app.sync.AppUtils;

public final class InvoiceDetailsParser implements Runnable {
    public final InvoiceFetchCallback callback;
    public final String responseBody;

    public InvoiceDetailsParser(InvoiceFetchCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {

        // productList is emptied first, so it ends up cleared even when the JSON then fails to
        // parse.
        if (callback.loader.activity.productList.size() > 0) {
            callback.loader.activity.productList.clear();
        }
        try {
            // Every key read from here on is required: a missing one throws JSONException and no
            // form update is posted.
            JSONObject jsonObject = new JSONObject(responseBody);
            String customerID = jsonObject.getString("customerid");
            System.out.println("customerid--" + customerID);


            String customerharge = jsonObject.getString("invoicedate");

            String dateFulfilled = jsonObject.getString("datefulfilled");
            String salesRepId = jsonObject.getString("salesrepid");


            String warehouseId = jsonObject.getString("warehouseid");
            String paymentTypeId = jsonObject.getString("paymenttypeid");

            String deliveryNote = jsonObject.getString("deliverynote");
            String shipNote = jsonObject.getString("shipnote");
            String termsConditions = jsonObject.getString("termsconditions");
            String memo = jsonObject.getString("memo");

            String percentage = jsonObject.getString("discountpercentage");
            String discountAmount = jsonObject.getString("discountamount");
            String freightamount = jsonObject.getString("freightamount");
            String totalTaxBase = jsonObject.getString("totaltaxbase");
            String taxId = jsonObject.getString("taxid");
            String customeristaxable = jsonObject.getString("customeristaxable");
            String netterms = jsonObject.getString("netterms");

            JSONArray invoiceproduct = jsonObject.getJSONArray("invoiceproduct");


            // Each invoiceproduct entry must hold all nine keys; a non-numeric quantity makes
            // Double.valueOf throw NumberFormatException, which is not a JSONException and so
            // escapes run.
            for (int i = 0; i < invoiceproduct.length(); i++) {
                JSONObject jsonObject1 = invoiceproduct.getJSONObject(i);
                String productName = jsonObject1.getString("productname");
                String quantity1 = jsonObject1.getString("quantity");
                String baseamount1 = jsonObject1.getString("baseamount");
                String priceperunit1 = jsonObject1.getString("priceperunit");
                String productid1 = jsonObject1.getString("productid");
                String orderid1 = jsonObject1.getString("orderid");
                String id1 = jsonObject1.getString("id");
                String itemistaxable1 = jsonObject1.getString("itemistaxable");
                String upccode1 = jsonObject1.getString("upccode");
                double qty = Double.valueOf(quantity1);
                DecimalFormat df1 = new DecimalFormat("#");
                String dq = df1.format(qty);
            }


            final String termsConditions1 = termsConditions;
            final String memo1 = memo;
            this.callback.loader.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    // The discount field shows 0.0 plus discountamount as a Double, so "5" becomes
                    // "5.0"; a non-numeric discountamount throws NumberFormatException inside this
                    // UI task.
                    Double discount = Double.parseDouble(discountAmount);
                    Double unitprice = Double.parseDouble("0.0");
                    Double grosamt = unitprice + discount;
                    callback.loader.activity.discountInput.setText(String.valueOf(grosamt));

                    // totaltaxbase is written to standard output twice, under two labels.
                    PrintStream out = System.out;
                    StringBuilder builder = new StringBuilder("taxperecentage----");
                    androidx.emoji2.text.WidgetUtils.printAppended(builder, totalTaxBase, out);
                    ScreenUtils.printLabeled("et_tax7---", totalTaxBase, System.out);
                    // Matching uses contains, so a customerIds entry holding the invoice's
                    // customerid as a substring also matches; the loop never breaks, so each match
                    // calls loadCustomerData and the last match's name and id remain.
                    for (int i = 0; i < callback.loader.activity.customerIds.size(); i++) {
                        if (callback.loader.activity.customerIds.get(i).contains(customerID)) {
                            callback.loader.activity.customerName = callback.loader.activity.customerNames.get(i);
                            callback.loader.activity.customerId = callback.loader.activity.customerIds.get(i);
                            callback.loader.activity.customerText.setText(callback.loader.activity.customerName);
                            callback.loader.activity.loadCustomerData(i, "0");

                        }

                    }
                    // indexOf gives -1 when taxId is absent from taxCodeIds, and that -1 is passed
                    // straight to setSelection; the spinners below follow the same rule.
                    callback.loader.activity.taxCodeSpinner.setSelection(callback.loader.activity.taxCodeIds.indexOf(taxId));
                    // totaltaxbase is shown with a "%" suffix, so a value formatAmount renders as
                    // "8.25" shows "8.25%", and the same text goes into taxPercent before
                    // calculateTotals is called.
                    callback.loader.activity.taxPercentView.setText(AppUtils.formatAmount(Double.parseDouble(totalTaxBase)) + "%");
                    callback.loader.activity.taxPercent = AppUtils.formatAmount(Double.parseDouble(totalTaxBase));
                    callback.loader.activity.calculateTotals();
                    callback.loader.activity.salesRepSpinner.setSelection(callback.loader.activity.salesRepIds.indexOf(salesRepId));
                    callback.loader.activity.warehouseSpinner.setSelection(callback.loader.activity.warehouseIds.indexOf(warehouseId));
                    callback.loader.activity.paymentTypeSpinner.setSelection(callback.loader.activity.paymentTypeIds.indexOf(paymentTypeId));
                    // The note fields take the raw strings with no empty or "null" check, unlike
                    // OrderDetailsParser.
                    callback.loader.activity.deliveryNoteField.setText(deliveryNote);
                    callback.loader.activity.shipNoteField.setText(shipNote);
                    callback.loader.activity.termsField.setText(termsConditions1);
                    callback.loader.activity.memoField.setText(memo1);


                    // A fully successful parse dismisses the dialog here, a JSON error below.
                    if (callback.loader.activity.progressDialog != null && callback.loader.activity.progressDialog.isShowing())
                        callback.loader.activity.progressDialog.dismiss();

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
            // The UI task is posted only after every key parses, so a JSONException leaves the
            // form as it was apart from the cleared productList, and only the dialog is dismissed.
            callback.loader.activity.runOnUiThread(new DismissCreateDialogRunnable(callback.loader.activity));
        }
    }
}
