/*
 * Loads stored signature records from a JSON reply into the end-of-day payment screen. For each
 * "fileproperties" entry whose "isdeleted" is false, it copies the name, path, type and image data
 * into the activity and sets canSubmit. It then loads the image from ApiUrls.storageUrl plus the
 * path into signatureImageView with Picasso and clicks the get-sign button. Entries are processed
 * in array order, so the values of the last non-deleted entry remain.
 */
package com.example.arcomdriver.route;

import com.bmobile.order.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.callbacks.RoutePaymentEodSignaturesCallback;
import app.sync.ApiUrls;
import app.sync.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureImageLoader implements Runnable {
    public final RoutePaymentEodSignaturesCallback activityHolder;
    public final String responseBody;

    public SignatureImageLoader(RoutePaymentEodSignaturesCallback callback, String responseBody) {
        this.activityHolder = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        RoutePaymentEodSignaturesCallback callback = activityHolder;
        try {
            // Progress is hidden before parsing, so a reply without "fileproperties" only prints a
            // stack trace.
            AppUtils.getInstance().hideProgress();
            JSONObject jsonObject = new JSONObject(responseBody);
            JSONArray jsonArray = jsonObject.getJSONArray("fileproperties");
            callback.eod.logLongResponse("signature respone", jsonObject.toString());
            int i = 0;  // Loop counter
            while (i < jsonArray.length()) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (!object.getBoolean("isdeleted")) {
                    callback.eod.customerFileName = object.getString("assetname");
                    callback.eod.otherDetails = object.getString("filepath");
                    callback.eod.customerExtension = object.getString("assettype");
                    callback.eod.customerEncodedSignature = object.getString("imagedata");

                    System.out.println("def_filename:" + callback.eod.customerFileName);
                    System.out.println("def_filepath:" + callback.eod.otherDetails);
                    System.out.println("def_assettype:" + callback.eod.customerExtension);
                    System.out.println("def_imagedata:" + callback.eod.customerEncodedSignature);

                    // canSubmit depends only on the length of the image data: 10 or more
                    // characters allow submitting, and a 9-character string does not.
                    callback.eod.canSubmit = callback.eod.customerEncodedSignature.length() >= 10;

                    // The placeholder is shown while the image loads and also replaces it if the
                    // load fails.
                    RequestCreator listener = Picasso.with(callback.eod.signatureImageView.getContext()).load(ApiUrls.storageUrl + callback.eod.otherDetails);
                    listener.placeholder(R.drawable.image_placeholder);
                    listener.error(R.drawable.image_placeholder);
                    listener.into(callback.eod.signatureImageView);
                    // The click happens once for each non-deleted entry, right after that entry's
                    // image load starts.
                    callback.eod.getSignButton.performClick();
                }
                i++;  // Increment counter
            }
            // SignatureDoneRunnable is empty, so this post has no effect.
            callback.eod.runOnUiThread(new SignatureDoneRunnable());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
