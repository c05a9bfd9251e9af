/*
 * Handles the server response for proof-of-delivery images. It hides the progress indicator and
 * parses the body as JSON. For each entry of the "fileproperties" array not flagged "isdeleted",
 * it loads the storage URL plus "filepath" into the activity's payment signature image with
 * Picasso, showing the placeholder while loading and on error. In the same pass it sets
 * signatureSigned from the length of that entry's "imagedata" string.
 */
package com.example.arcomdriver.route.deliverorders;

import app.delivery.ProofDeliveryUploadCallback;

import app.sync.ApiUrls;
import app.sync.AppUtils;

import com.bmobile.order.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProofImageLoader implements Runnable {
    public final ProofDeliveryUploadCallback activityHolder;
    public final String responseBody;

    public ProofImageLoader(ProofDeliveryUploadCallback activityHolder, String responseBody) {
        this.activityHolder = activityHolder;
        this.responseBody = responseBody;
    }

    @Override
    public final void run() {
        try {
            // Runs before parsing, so the loader closes even when the JSON is malformed.
            AppUtils.getInstance().hideProgress();
            JSONObject object = new JSONObject(responseBody);
            System.out.println("image array Success---" + object);
            JSONArray jsonArray1 = object.getJSONArray("fileproperties");
            int i = 0;
            for (int j = jsonArray1.length(); i < j; i++) {
                JSONObject jsonObject = jsonArray1.getJSONObject(i);
                // Deleted entries are skipped; each live entry loads into the same view and sets
                // the flag, so the last live entry decides what shows and what signatureSigned
                // holds.
                if (!jsonObject.getBoolean("isdeleted")) {
                    String path = jsonObject.getString("filepath");
                    String berora = jsonObject.getString("imagedata");
                    Activity_Route_ProofDelivery proofDelivery = this.activityHolder.activity;
                    // For example, imagedata of 9 characters leaves signatureSigned false, while
                    // 10 or more sets it true.
                    proofDelivery.signatureSigned = berora.length() < 10 ? false : true;
                    RequestCreator imgRequest = Picasso.with(proofDelivery.paymentSignImage.getContext()).load(ApiUrls.storageUrl + path);
                    imgRequest.placeholder(R.drawable.image_placeholder);
                    imgRequest.error(R.drawable.image_placeholder);
                    imgRequest.into(proofDelivery.paymentSignImage);
                }
            }
            this.activityHolder.activity.runOnUiThread(new NoOpRunnable());
        } catch (JSONException e) {
            // A missing key or a body that is not JSON stops processing at that point; loads
            // started before the exception still run.
            e.printStackTrace();
        }
    }
}
