/*
 * Runnable built with the fetch task and the raw response body. Its run parses the body and writes
 * to the static views of ActivitySalesDetails and to fields of the summary fragment reached
 * through task.parent. It then refills the shared static salesReturnItems list and notifies the
 * fragment's adapter. The date, text and amount helpers turn timestamps and the JSON's "null"
 * texts into what the fields show. A parse failure stops the filling at that field, yet the
 * progress dialog is still closed.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.InvoiceLineItem;
import app.sync.AppUtils;

/**
 * Shows one sales return (the "data" object of order/salesreturn/{id}) on the details screen: the
 * header, the summary tab and its lines, then closes the loading dialog.
 */
public final class ShowSalesDetailsTask implements Runnable {
    public final FetchSalesDetailsTask task;
    public final String responseBody;

    public ShowSalesDetailsTask(FetchSalesDetailsTask task, String responseBody) {
        this.task = task;
        this.responseBody = responseBody;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public final void run() {
        ActivitySalesDetails.SummaryFragment summary = task.parent;
        try {
            // getString throws JSONException for a missing key, which ends the filling at that
            // point; fields already set keep their new text.
            JSONObject data = new JSONObject(responseBody).getJSONObject("data");
            String returnNumber = data.getString("returnnumber");
            String status = data.getString("returnstatus");
            String returnedDate = date(data.getString("returneddate"));
            // Both totals must be numeric text. A "null" total throws NumberFormatException,
            // caught below, unlike shipping and tax, which go through amount.
            String total = AppUtils.formatAmount(Double.parseDouble(data.getString("totalamount")));
            String subtotal = AppUtils.formatAmount(Double.parseDouble(data.getString("subtotal")));
            String currency = Activity_OrdersHistory.currencySymbol;

            ActivitySalesDetails.customerName_tv.setText(data.getString("customername"));
            ActivitySalesDetails.Status_tv.setText(status);
            ActivitySalesDetails.Date_tv.setText(returnedDate);
            // The header's DueDate_tv shows the reference type.
            ActivitySalesDetails.DueDate_tv.setText(text(data.getString("referencetype")));
            ActivitySalesDetails.Amt_tv.setText(currency + total);

            summary.saleReturn_tv.setText(returnNumber);
            // The order number is used first, then the invoice number, and "-" when both are empty
            // or "null". For example, ordernumber "null" with invoicenumber "INV-7" shows "INV-7".
            String reference = text(data.getString("ordernumber"));
            if (reference.isEmpty()) {
                reference = text(data.getString("invoicenumber"));
            }
            summary.saleOrder_tv.setText(reference.isEmpty() ? "-" : reference);
            summary.saleRep_tv.setText(text(data.getString("salesrep")));
            summary.saleStatus_tv.setText(status);
            summary.saleDate_tv.setText(returnedDate);
            summary.saleMode_tv.setText(text(data.getString("paymentmode")));
            summary.saleLoc_tv.setText(text(data.getString("warehousename")));
            // Addresses arrive with <br/> breaks and are shown on one line, e.g. "12 Main
            // St<br/>Springfield" becomes "12 Main St, Springfield".
            summary.billing_tv.setText(text(data.getString("billingaddress")).replace("<br/>", ", "));
            summary.ship_tv.setText(text(data.getString("shippingaddress")).replace("<br/>", ", "));
            summary.sub_tot.setText(currency + subtotal);
            summary.shipmentAmt.setText(currency + AppUtils.formatAmount(amount(data.getString("shippingamount"))));
            summary.taxHeads.setText("Customer Tax(" + text(data.getString("taxpercentage")) + "%)");
            summary.tax_tv.setText(currency + AppUtils.formatAmount(amount(data.getString("taxamount"))));
            summary.payable_amt.setText(currency + total);
            // The words are made from the raw totalamount text, not from the formatted total.
            summary.AmtinWords.setText(AppUtils.amountInWords(data.getString("totalamount")));
            summary.notes_tv.setText(text(data.getString("pickpacknotes")));
            summary.ship_name_tv.setText(text(data.getString("shipnotes")));
            summary.terms_tv.setText(text(data.getString("termsandconditions")));
            summary.memo_tv.setText(text(data.getString("memo")));

            // The static list is cleared before it is refilled, so running this task again
            // replaces the lines instead of adding to them. If the array is missing, the list
            // stays empty.
            ActivitySalesDetails.salesReturnItems.clear();
            JSONArray lines = data.getJSONArray("salesreturnproduct");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                // upccode and returnreason fall back to the text "null" when absent; the other
                // keys of a line are required.
                ActivitySalesDetails.salesReturnItems.add(new InvoiceLineItem(line.getString("productname"), "null",
                        line.getString("returnedquantity"), line.getString("totalamount"), line.getString("priceperunit"),
                        line.getString("isitemtaxable"), line.optString("upccode", "null"), line.optString("returnreason", "null")));
            }
            summary.salesReturnAdapter.notifyDataSetChanged();
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // This runs after the try, so the dialog closes whether or not parsing succeeded.
        if (ActivitySalesDetails.mProgressDialog != null && ActivitySalesDetails.mProgressDialog.isShowing()) {
            ActivitySalesDetails.mProgressDialog.dismiss();
        }
    }

    /** "2024-03-05T10:00:00" as 03/05/2024; a text that does not parse is shown as it is. */
    private static String date(String value) {
        try {
            // Parsing and formatting use the same default time zone, so the date part is shown as
            // written.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(value);
            return new SimpleDateFormat("MM/dd/yyyy").format(date);
        } catch (ParseException e) {
            return text(value);
        }
    }

    /** JSON null arrives as the text "null"; it is shown as an empty field. */
    private static String text(String value) {
        return value == null || value.equals("null") ? "" : value;
    }

    /**
     * null, "null" or empty text counts as 0, so a "null" shippingamount shows as a formatted
     * zero. Any other text must parse, or the NumberFormatException ends the filling in run.
     */
    private static double amount(String value) {
        return value == null || value.equals("null") || value.isEmpty() ? 0 : Double.parseDouble(value);
    }
}
