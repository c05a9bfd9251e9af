/*
 * Builds the end-of-day payment request from the activity's fields and posts it.
 * SubmitClickListener runs it on the UI thread. The upload array holds one signature entry, then
 * one entry per image in imageUris order, each re-encoded as a Base64 JPEG data URI. That array
 * goes into an outer object with the route-day ID, amounts, user, timestamp, inspection ID, route
 * status and undelivered orders. The progress indicator is then shown and the body posted with the
 * user token, with PaymentEodCallback handling the response.
 */
package com.example.arcomdriver.route;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import app.deliver.SalesRepCallback;
import app.callbacks.PaymentEodCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PostPaymentsRunnable implements Runnable {
    public final SubmitClickListener submitListener;
    /**
     * The timestamp SubmitClickListener formatted at click time, sent as modifiedon.
     */
    public final String modifiedOn;

    // Public constructor that initializes the submitListener and modifiedOn fields
    public PostPaymentsRunnable(SubmitClickListener submitListener, String modifiedOn) {
        this.submitListener = submitListener;
        this.modifiedOn = modifiedOn;
    }

    @Override
    public void run() {
        // Initialize JSONObject and JSONArray
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject requestObject = new JSONObject();
        JSONObject sgnObj = new JSONObject();

        // Process signature and add to JSON array
        try {
            // Check if the signature was requested from the activity
            if (submitListener.activity.signatureRequested) {
                // Add signature data when signatureRequested is true
                sgnObj.put("fileName", submitListener.activity.customerFileName);
                sgnObj.put("extension", submitListener.activity.customerExtension);
                sgnObj.put("assetbelongsto", "Customer");
                // The prefix always says JPEG, whatever the extension field holds.
                sgnObj.put("data", "data:image/jpeg;base64," + submitListener.activity.customerEncodedSignature);
                jsonArray.put(sgnObj);
            }
            else {
                // Add signature data when signatureRequested is false
                sgnObj.put("fileName", submitListener.activity.signatureFileName);
                sgnObj.put("extension", submitListener.activity.signatureExtension);
                sgnObj.put("assetbelongsto", "Customer");
                sgnObj.put("data", "data:image/jpeg;base64," + submitListener.activity.signatureEncoded);
                jsonArray.put(sgnObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Log the size of the product array
        PrintStream out = System.out;
        LogUtil.printSize(submitListener.activity.imageUris, new StringBuilder("product array size:"), out);
        JSONObject imageObj;
        // Convert Images to Base 64 and add to JSON array
        for (int i = 0; i < submitListener.activity.imageUris.size(); i++) {
            Uri mArray = submitListener.activity.imageUris.get(i);
            System.out.println("mArray----" + mArray);

            String encodedImageString;
            String fileName = Activity_RoutePaymentEOD.getFileNameFromUri(submitListener.activity,mArray);
            // Takes the segment after the first dot of the display name, so "photo.png" gives
            // "png". A name with no dot throws before the image is read.
            String extension = fileName.split("\\.")[1];

            // Compress the image and encode it as JPEG
            try {
                File imgFile2  = SalesRepCallback.getFileFromUri(submitListener.activity, mArray);

                File file1             = new File(imgFile2.getAbsolutePath());
                Log.v("LOG_TAG","compressedImage_front"+imgFile2);
                Log.v("LOG_TAG","getAbsolutePath()"+imgFile2.getAbsolutePath());
                Log.v("LOG_TAG","file1"+file1);

                Bitmap bitmap      = BitmapFactory.decodeFile(String.valueOf(file1));
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Every image is re-encoded as JPEG at quality 100 so its bytes match the
                // "image/jpeg" data-URI prefix below.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] byteArray   = byteArrayOutputStream.toByteArray();
                encodedImageString = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                Log.e("LOG_TAG--",encodedImageString);

                imageObj = new JSONObject();

                try {
                    imageObj.put("fileName", fileName);
                    imageObj.put("extension", extension);
                    imageObj.put("assetbelongsto", "Product");
                    imageObj.put("data", "data:image/jpeg;base64," + encodedImageString);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Each product image entry follows the signature entry in the array.
                jsonArray.put(imageObj);

            } catch (IOException e) {
                // A compression failure aborts the whole submit, so no
                // partial upload is sent.
                e.printStackTrace();
                return;
            }

        }

        // Create outer JSON object
        JSONObject postPayments = new JSONObject();

        try {
            postPayments.put("routedayid", submitListener.activity.routeDayId);
            // Blank amount text becomes "0"; any other text is sent as typed, as a string.
            postPayments.put("refundamount", submitListener.activity.customerAmountField.getText().toString().equals("")
                    ? "0" : submitListener.activity.customerAmountField.getText().toString());
            postPayments.put("miscamount", submitListener.activity.miscAmountField.getText().toString().equals("")
                    ? "0" : submitListener.activity.miscAmountField.getText().toString());

            postPayments.put("modifiedby", submitListener.activity.userId);
            postPayments.put("modifiedon", modifiedOn);
            postPayments.put("eodtruckinspectionid", submitListener.activity.eodTruckInspectionId);
            // Sends "In-Transit" for the end-of-day flow and "Cancel" otherwise.
            postPayments.put("routestatus",submitListener.activity.fromEod?"In-Transit":"Cancel");

            // undeliveredOrderDetails must be JSON array text. If parsing throws, the catch below
            // skips the uploadRequest put, and the body is sent without it.
            postPayments.put("liveRouteUndeliveredOrderDetails", new JSONArray(submitListener.activity.undeliveredOrderDetails));
            postPayments.put("uploadRequest", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("PostPayments---" + postPayments);
        System.out.println("size of the image list:" + submitListener.activity.imageUris.size());

        // Make the POST request with the prepared JSON data
        String requestBody = postPayments.toString();
        // The progress indicator and the request both use the same activity instance.
        Activity_RoutePaymentEOD activity = submitListener.activity;
        // The loader shows until PaymentEodCallback handles the response.
        AppUtils.getInstance().showProgress(activity);
        try {
            ApiRequests.getInstance()
                    .postJsonWithToken("https://api.fleetdesk.example/driverapi/api/v1/order/route/saveliveroutedeatilseod", requestBody, activity.token, new PaymentEodCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
