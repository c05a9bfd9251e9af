/*
 * Parses a presale order response whose fields sit under a "data" object and fills the
 * Activity_CreateSalesReturn form through callback.loader.activity; OrderFetchCallback runs it on
 * the UI thread with the body it has read. run clears productList, reads the header keys and each
 * orderProducts entry, then posts a task that sets the discount and tax percentage, matches the
 * customer, selects the tax code, sales rep and warehouse spinners and recalculates totals. That
 * task then parses the two dates, fills the four note fields and dismisses the progress dialog. A
 * JSONException skips the whole task and dismisses the dialog instead.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.ScreenUtils;
import app.salesreturn.ui.DismissCreateDialogRunnable;
import app.sync.AppUtils;

public final class OrderDetailsParser implements Runnable {
    public final OrderFetchCallback callback;
    public final String responseBody;

    public OrderDetailsParser(OrderFetchCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        Runnable runnable;
        // productList is emptied before parsing, so it stays cleared even if the response turns
        // out to be malformed.
        if (callback.loader.activity.productList.size() > 0) {
            callback.loader.activity.productList.clear();
        }

        try {
            // Any missing key or non-string value below throws JSONException, which skips the
            // whole UI update; the progress dialog is still dismissed.
            JSONObject jsonObject = new JSONObject(this.responseBody);
            System.out.println("jsonObject--" + jsonObject.toString());
            // All header keys sit under the "data" object; a response without it fails here before
            // any field is read.
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");

            String customerID = jsonObject1.getString("customerid");
            System.out.println("customerid--" + customerID);

           String  customerharge = jsonObject1.getString("submitdate");

            String  dateFulfilled = jsonObject1.getString("datefulfilled");
          String  salesRepId = jsonObject1.getString("salesrepid");


            String   warehouseId = jsonObject1.getString("warehouseid");
            String   paymentTypeId = jsonObject1.getString("paymenttypeid");

            String    deliveryNote = jsonObject1.getString("deliverynote");
            String  shipNote = jsonObject1.getString("shipnote");
            String  termsConditions = jsonObject1.getString("termsconditions");
            String  memo = jsonObject1.getString("memo");

         String percentage = jsonObject1.getString("discountpercentage");
         String discountAmount = jsonObject1.getString("discountamount");
           String freightamount = jsonObject1.getString("freightamount");
           String taxPercentage = jsonObject1.getString("taxperecentage");
           String customeristaxable = jsonObject1.getString("customeristaxable");
          String netterms = jsonObject1.getString("netterms");
          String taxId = jsonObject1.getString("taxid");
         String deductionpercentage = jsonObject1.getString("deductionamount");
        String deductionamount = jsonObject1.getString("deductionamount");

            // The product array is named orderProducts here, while the invoice response uses
            // invoiceproduct; every entry must still hold all nine keys read below.
            JSONArray jsonArray = jsonObject1.getJSONArray("orderProducts");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);

               String   productName = jsonObject2.getString("productname");
String quantity1 = jsonObject2.getString("quantity");
String baseamount1 = jsonObject2.getString("baseamount");
String priceperunit1 = jsonObject2.getString("priceperunit");
String productid1 = jsonObject2.getString("productid");
String orderid1 = jsonObject2.getString("orderid");
String id1 = jsonObject2.getString("id");
   String itemistaxable1 = jsonObject2.getString("itemistaxable");
  String upccode1 = jsonObject2.getString("upccode");


            }


            callback.loader.activity.runOnUiThread(runnable = new Runnable() {
                @Override
                public final void run() {
                    // The discount field shows 0.0 plus discountamount, so "10.5" is displayed as
                    // "10.5" and "3" as "3.0"; non-numeric text throws NumberFormatException
                    // inside this task.
                    Double discount = Double.parseDouble(discountAmount);
                    Double unitprice = Double.parseDouble("0.0");
                    Double grosamt = unitprice + discount;
                    callback.loader.activity.discountInput.setText(String.valueOf(grosamt));
                    // taxPercentView and taxPercent are set here and again after the customer
                    // loop, so anything loadCustomerData may write to them is overwritten with the
                    // taxperecentage value before calculateTotals runs.
                    callback.loader.activity.taxPercentView.setText(AppUtils.formatAmount(Double.parseDouble(taxPercentage)) + "%");
                    callback.loader.activity.taxPercent = AppUtils.formatAmount(Double.parseDouble(taxPercentage));
                    ScreenUtils.printLabeled("et_tax6---", taxPercentage, System.out);
                    // Matching uses contains, so a customerIds entry that includes the order's
                    // customerid as a substring also matches; the loop never stops at a hit, so
                    // each match calls loadCustomerData and the last match's name and id remain.
                    for (int i =0;i < callback.loader.activity.customerIds.size();i++)
                    {
                        if( callback.loader.activity.customerIds.get(i).contains(customerID))
                        {
                            callback.loader.activity.customerName = callback.loader.activity.customerNames.get(i);
                            callback.loader.activity.customerId = callback.loader.activity.customerIds.get(i);
                            callback.loader.activity.customerText.setText(callback.loader.activity.customerName);
                            callback.loader.activity.loadCustomerData(i, "0");

                        }

                    }
                    // indexOf yields -1 for an id missing from its list, and that -1 goes straight
                    // to setSelection, here and for the sales rep and warehouse spinners.
                    callback.loader.activity.taxCodeSpinner.setSelection(callback.loader.activity.taxCodeIds.indexOf(taxId));
                    callback.loader.activity.taxPercentView.setText(AppUtils.formatAmount(Double.parseDouble(taxPercentage)) + "%");
                    callback.loader.activity.taxPercent = AppUtils.formatAmount(Double.parseDouble(taxPercentage));
                    callback.loader.activity.calculateTotals();
                    callback.loader.activity.salesRepSpinner.setSelection(callback.loader.activity.salesRepIds.indexOf(salesRepId));
                    callback.loader.activity.warehouseSpinner.setSelection(callback.loader.activity.warehouseIds.indexOf(warehouseId));


                    // The notes are only filled in when both dates parse
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    try {
                        // submitdate and datefulfilled must both begin with text matching
                        // yyyy-MM-dd'T'HH:mm:ss; parse reads from the start and ignores trailing
                        // text such as fractional seconds, while a value like "null" throws
                        // ParseException and skips all four note fields.
                        Date date = inputFormat.parse(customerharge);
Date date2 = inputFormat.parse(dateFulfilled);

                        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String outputDateString = outputFormat.format(date);
                        String outputDateString2 = outputFormat.format(date2);

                        // Each note is blanked when it is empty or the literal text "null" and
                        // shown as received otherwise, so "null" gives "" and "Leave at gate"
                        // appears unchanged.
                        if (deliveryNote.equals("") || deliveryNote.isEmpty()) {
                            callback.loader.activity.deliveryNoteField.setText("");
                        } else if (!deliveryNote.equals("null")) {

                            callback.loader.activity.deliveryNoteField.setText(deliveryNote);
                        } else {
                            callback.loader.activity.deliveryNoteField.setText("");
                        }
                        if (shipNote.equals("") || shipNote.isEmpty()) {
                            callback.loader.activity.shipNoteField.setText("");
                        } else if (!shipNote.equals("null")) {
                            callback.loader.activity.shipNoteField.setText(shipNote);
                        } else {
                            callback.loader.activity.shipNoteField.setText("");
                        }
                        if (termsConditions.equals("") || termsConditions.isEmpty()) {
                            callback.loader.activity.termsField.setText("");
                        } else if (!termsConditions.equals("null")) {

                            callback.loader.activity.termsField.setText(termsConditions);
                        } else {
                            callback.loader.activity.termsField.setText("");
                        }
                        if (memo.equals("") || memo.isEmpty()) {
                            callback.loader.activity.memoField.setText("");
                        } else if (!memo.equals("null")) {

                            callback.loader.activity.memoField.setText(memo);
                        } else {
                            callback.loader.activity.memoField.setText("");
                        }
                    } catch (ParseException e) {
                        // A ParseException is only logged; the dialog dismissal below still runs
                        // because it sits outside this try.
                        e.printStackTrace();
                    }




                    // The progress dialog is dismissed here, on a JSON error or by
                    // OrderFetchCallback when the request fails.
                    if ( callback.loader.activity.progressDialog !=null &&  callback.loader.activity.progressDialog.isShowing())
                         callback.loader.activity.progressDialog.dismiss();

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // The posted UI task is never created on this path, so only the dialog is dismissed
            // and the form keeps its previous values.
            callback.loader.activity.runOnUiThread(new DismissCreateDialogRunnable(callback.loader.activity));
        }
    }
}
