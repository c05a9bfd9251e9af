/*
 * Runs on the thread it is posted to and turns a JSON response body into proof-of-delivery images.
 * It hides the progress indicator, reads the "fileproperties" array and, for each entry not
 * flagged "isdeleted", sets the activity's signatureCaptured flag and asks Picasso to load
 * storageUrl plus the entry's filepath into paymentSignImage. When the whole array is handled, it
 * posts an empty callback to the UI thread.
 */
package com.example.arcomdriver.route.deliverorders;

import app.delivery.ProofDeliveryReturnsCallback;
import app.sync.ApiUrls;
import app.sync.AppUtils;

import com.bmobile.order.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProofDeliveryImageLoader implements Runnable {

    public final ProofDeliveryReturnsCallback owner;
    public final String responseBody;

    public ProofDeliveryImageLoader(ProofDeliveryReturnsCallback owner, String responseBody) {
        this.owner = owner;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            // Hidden before parsing, so the indicator goes away even when the body turns out to be
            // invalid.
            AppUtils.getInstance().hideProgress();
            JSONObject apiResponse = new JSONObject(responseBody);
            System.out.println("image array Success---" + apiResponse);

            JSONArray list2 = apiResponse.getJSONArray("fileproperties");

            // Each non-deleted entry writes the same flag and image view, so the last such entry
            // wins.
            for (int j = 0; j < list2.length(); j++) {
                JSONObject json = list2.getJSONObject(j);
                if (!json.getBoolean("isdeleted")) {
                    String filepath = json.getString("filepath");
                    String Data = json.getString("imagedata");
                    Activity_Route_ProofDelivery_Returns activity = owner.activity;
                    // A length threshold decides the flag: 9 characters of imagedata gives false,
                    // 10 or more gives true.
                    activity.signatureCaptured = Data.length() >= 10;
                    RequestCreator imgReq = Picasso.with(activity.paymentSignImage.getContext())
                            .load(ApiUrls.storageUrl + filepath);
                    // The same drawable serves as both the loading placeholder and the failure
                    // image.
                    imgReq.placeholder(R.drawable.image_placeholder);
                    imgReq.error(R.drawable.image_placeholder);
                    imgReq.into(activity.paymentSignImage);
                }
            }
            owner.activity.runOnUiThread(new CompletionCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final class CompletionCallback implements Runnable {
        @Override
        public void run() {}
    }
}
