/*
 * Handles the invoice-details response. On success it reads the body and stores the invoice id and
 * total amount in static ActivityOrdersDetails fields. It then posts an OrderDetailsTask with the
 * other parsed values to the UI thread. A non-success response or a failed request posts
 * HideInvoiceLoadingRunnable instead. Each UI post is skipped while the host fragment has no
 * activity.
 */
package com.example.arcomdriver.order;

import androidx.fragment.app.Fragment;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class InvoiceDetailsCallback implements ResponseCallback {
    public final ActivityOrdersDetails.DetailsHost fragment;
    public InvoiceDetailsCallback(ActivityOrdersDetails.DetailsHost fragment) {this.fragment=fragment;}
    @Override
    public final void onResponse(HttpResponse response)throws IOException{if(response.isSuccessful()){
                // The body is read once into a string before any parsing, and on this success path
                // a ConnectionErrorRunnable is posted ahead of the parse.
                String body=response.body.string();Fragment fragment=this.fragment;if(fragment.getActivity()!=null){fragment.requireActivity().runOnUiThread(new ConnectionErrorRunnable(this));}
                // Every key is read with getString, so one missing key throws JSONException. The
                // exception is only printed, and OrderDetailsTask is never posted. invoiceId and
                // totalAmount are assigned partway through, so a failure on a later key still
                // leaves them updated. The customer name comes from the nested "customers" object.
                // The line items stay a raw JSONArray for the task to read.
                try{JSONObject outer=new JSONObject(body);String orderNumber=outer.getString("ordernumber");ActivityOrdersDetails.invoiceId=outer.getString("id");System.out.println("invoiceidIn---"+ ActivityOrdersDetails.invoiceId);String invoiceDate=outer.getString("invoicedate");ActivityOrdersDetails.totalAmount=outer.getString("totalamount");String totalAmount=outer.getString("totalamount");String totalLineItemAmount=outer.getString("totallineitemamount");String discountPercentage=outer.getString("discountpercentage");String discountAmount=outer.getString("discountamount");String freightAmount=outer.getString("freightamount");String totalTaxBase=outer.getString("totaltaxbase");String totalTax=outer.getString("totaltax");String paymentType=outer.getString("paymenttype");String salesRep=outer.getString("salesrep");String referenceOrder=outer.getString("referenceorder");String presaleOrderNumber=outer.getString("presaleordernumber");String deliveryNote=outer.getString("deliverynote");String shipNote=outer.getString("shipnote");String memo=outer.getString("memo");String termsConditions=outer.getString("termsconditions");String invoiceSubmitStatus=outer.getString("invoicesubmitstatus");String deductionAmount=outer.getString("deductionamount");String additionalAmount=outer.getString("additionalamount");String billAddress=outer.getString("billaddress");String shipAddress=outer.getString("shipaddress");String customerName=outer.getJSONObject("customers").getString("customername");JSONArray products=outer.getJSONArray("invoiceproduct");if(fragment.getActivity()!=null){fragment.getActivity().runOnUiThread(new OrderDetailsTask(this,invoiceDate,customerName,billAddress,shipAddress,invoiceSubmitStatus,presaleOrderNumber,paymentType,salesRep,referenceOrder,discountPercentage,totalTaxBase,orderNumber,totalAmount,totalLineItemAmount,discountAmount,freightAmount,totalTax,deductionAmount,additionalAmount,products,deliveryNote,shipNote,termsConditions,memo));}}catch(JSONException e){e.printStackTrace();}}else{Fragment fragment=this.fragment;if(fragment.getActivity()!=null){fragment.requireActivity().runOnUiThread(new HideInvoiceLoadingRunnable(this));}}}
    /**
     * A transport failure hides the loading state the same way as a non-success response.
     */
    @Override
    public final void onFailure(IOException e){if(fragment.getActivity()!=null){fragment.getActivity().runOnUiThread(new HideInvoiceLoadingRunnable(this));}}
}
