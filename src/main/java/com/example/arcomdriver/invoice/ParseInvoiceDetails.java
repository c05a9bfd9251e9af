/*
 * Applies an invoice-details JSON reply to the host fragment's views and to static fields of
 * ActivityInvoiceDetails. InvoiceDetailsCallback posts it to the main thread, where each nested
 * runOnUiThread call runs at once, so the steps happen in the order written. It stores the
 * delivery time and notes, chooses between the content view and the empty view, and sets
 * actionVisibility. It then loads the signature and the gallery of delivery images, fills the date
 * and notes texts, and finally dismisses the progress dialog. A JSONException at any step skips
 * every step after it, including that dismissal.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.RemoteImageGalleryAdapter;
import app.sync.ApiUrls;

import com.bmobile.order.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    public final class ParseInvoiceDetails implements Runnable {

        @Override
        @SuppressLint("Range")
        public void run() {
            // Update UI with the response
            if(callback.task.host.productNamesList.size()>0){
                // Clears the gallery list first, so a repeated load starts empty instead of adding
                // to the previous images.
                callback.task.host.productNamesList.clear();
            }
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // A JSON null reads back as the text "null", which the checks below compare
                // against; a key that is missing throws JSONException instead.
                ActivityInvoiceDetails.deliveryDateTime = jsonObject.getString("deliverydatetime");
                ActivityInvoiceDetails.notes = jsonObject.getString("notes");
                final String invoiceSubmitStatus = jsonObject.getString("invoicesubmitstatus");
                final String orderId = jsonObject.getString("orderid");
                System.out.println("deliverydatetime----" + ActivityInvoiceDetails.deliveryDateTime);
                System.out.println("orderid_----" + orderId);
                System.out.println("invoicesubmitstatus_----" + invoiceSubmitStatus);
                // With no delivery time, the empty view is shown. Actions stay visible only when
                // the status is none of Write off, Cancelled or Void and the order id equals the
                // fixed id compared there; in every other case they are hidden.
                if (ActivityInvoiceDetails.deliveryDateTime.equals("null")) {
                    if (callback.task.host.getActivity()!= null) {
                        callback.task.host.requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(callback.task.host.productNamesList.size()>0){
                                    callback.task.host.productNamesList.clear();
                                }
                                callback.task.host.contentView.setVisibility(View.GONE);
                                callback.task.host.emptyView.setVisibility(View.VISIBLE);
                                System.out.println("NOt hide----");
                                if (ActivityInvoiceDetails.invoiceStatus.equals("Write off") || ActivityInvoiceDetails.invoiceStatus.equals("Cancelled") || ActivityInvoiceDetails.invoiceStatus.equals("Void") || !orderId.equals("00000000-0000-0000-0000-000000000000")){
                                    ActivityInvoiceDetails.actionVisibility = "hide";
                                }
                                else{
                                    ActivityInvoiceDetails.actionVisibility = "show";
                                }
                            }
                        });
                    }
                } else {
                    // A delivered invoice shows its content and hides actions whatever its status.
                    if (callback.task.host.getActivity() != null) {
                        callback.task.host.requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("hide hide----");
                                if(callback.task.host.productNamesList.size()>0){
                                    callback.task.host.productNamesList.clear();
                                }
                                callback.task.host.contentView.setVisibility(View.VISIBLE);
                                callback.task.host.emptyView.setVisibility(View.GONE);
                                ActivityInvoiceDetails.actionVisibility = "hide";
                            }
                        });
                    }
                }
                // Only images whose delivery option id matches the fixed id are used. The
                // signature asset goes to signatureView, and every other asset type is added to
                // the gallery.
                JSONArray dataJsonArray = jsonObject.getJSONArray("deliveryimg");
                int count = 0;
                if (dataJsonArray.length() > 0) {
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject jsonObj = dataJsonArray.getJSONObject(i);
                        String productImage = jsonObj.getString("productimage");
                        String assetTypeName = jsonObj.getString("assettypename");
                        String deliveryOptionId = jsonObj.getString("deliveryoptionid");
                        if(deliveryOptionId.equals("3181d953-8790-4488-8dd4-3d96c99e17d2")) {
                            if (assetTypeName.equals("Deliverysignature")) {
                                // Picasso loads the signature from the storage URL and shows the
                                // placeholder both while it loads and if the load fails.
                                RequestCreator imageRequest = Picasso.with(callback.task.host.signatureView.getContext())
                                        .load(""+ApiUrls.storageUrl+"Files/Delivery/Signature/"+productImage);
                                imageRequest.placeholder(R.drawable.image_placeholder);
                                imageRequest.error(R.drawable.image_placeholder);
                                imageRequest.into(callback.task.host.signatureView);
                            } else {
                                // The grid gets one column per gallery image, so the images lie in
                                // a single row: with three images the column count goes 1, 2, 3.
                                // The adapter is rebuilt from the whole list on each image.
                                count = count + 1;
                                // Stored as a path under Files/Delivery/ without the storage URL
                                // that the signature load puts in front.
                                callback.task.host.productNamesList.add("" + String.valueOf("Files/Delivery/"+productImage));
                                callback.task.host.imageAdapter = new RemoteImageGalleryAdapter(callback.task.host.getActivity(), callback.task.host.productNamesList);
                                callback.task.host.imageGrid.setNumColumns(count);
                                callback.task.host.imageGrid.setAdapter(callback.task.host.imageAdapter);
                                // Reapplies the grid's own horizontal spacing and uses the same
                                // value as its top margin.
                                callback.task.host.imageGrid.setHorizontalSpacing(callback.task.host.imageGrid.getHorizontalSpacing());
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) callback.task.host.imageGrid.getLayoutParams();
                                mlp.setMargins(0, callback.task.host.imageGrid.getHorizontalSpacing(), 0, 0);
                            }
                        }
                    }
                }
                if (callback.task.host.getActivity() != null) {
                    callback.task.host.requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parses the stored time as year-month-day T hour:minute:second and
                            // shows it as month/day/year hour:minute, dropping the seconds. A time
                            // in any other shape is caught, leaving the date text unchanged.
                            if (!ActivityInvoiceDetails.deliveryDateTime.equals("null")) {
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                try {
                                    Date date = sdf1.parse(ActivityInvoiceDetails.deliveryDateTime);
                                    ActivityInvoiceDetails.formattedDeliveryDate = new SimpleDateFormat("MM/dd/yyyy HH:mm").format(date);
                                    callback.task.host.dateText.setText(ActivityInvoiceDetails.formattedDeliveryDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                callback.task.host.dateText.setText("N/A");
                            }
                            // Notes that are JSON null show as N/A, the same as a missing delivery
                            // time.
                            if(ActivityInvoiceDetails.notes.equals("null")){
                                callback.task.host.notesText.setText("N/A");
                            }
                            else{
                                callback.task.host.notesText.setText(ActivityInvoiceDetails.notes);
                            }
                        }
                    });
                }
                if (callback.task.host.getActivity() != null) {
                    // Posted last, so the progress dialog stays up until the views above are
                    // filled.
                    callback.task.host.requireActivity().runOnUiThread(new DismissProgressDialog());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * The callback gives access to the host fragment through its task; responseBody is the
         * text it already read from the reply.
         */
        public final InvoiceDetailsCallback callback;
        public final String responseBody;
        public ParseInvoiceDetails(InvoiceDetailsCallback callback, String responseBody) {
            this.callback = callback;
            this.responseBody = responseBody;
        }
    }
