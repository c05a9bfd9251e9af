/*
 * Runs on the thread it is posted to and turns a JSON response body into warehouse proof images.
 * It hides the progress indicator, reads the "fileproperties" array and, for each entry not
 * flagged "isdeleted", sets the activity's canSubmit flag and asks Picasso to load storageUrl plus
 * the entry's filepath into signatureImage. When the whole array is handled, it posts an empty
 * callback to the UI thread.
 */
package com.example.arcomdriver.route.deliverorders;

import app.delivery.WarehouseResponseCallback;
import app.sync.ApiUrls;
import app.sync.AppUtils;

import com.bmobile.order.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseImageLoader implements Runnable {

    public final WarehouseResponseCallback owner;
    public final String responseBody;

    public WarehouseImageLoader(WarehouseResponseCallback owner, String responseBody) {
        this.owner = owner;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            // Hidden before parsing, so the indicator goes away even when the body is invalid.
            AppUtils.getInstance().hideProgress();
            JSONObject response = new JSONObject(responseBody);
            System.out.println("image array Success---" + response);

            JSONArray imageArray = response.getJSONArray("fileproperties");

            // Each non-deleted entry overwrites canSubmit and the image view, so the last such
            // entry decides both.
            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject obj = imageArray.getJSONObject(i);
                if (!obj.getBoolean("isdeleted")) {
                    String filePath = obj.getString("filepath");
                    String imageData = obj.getString("imagedata");
                    // This local named owner is the activity and shadows the field only inside the
                    // if block.
                    Activity_Route_ProofDelivery_Warehouse owner = this.owner.activity;
                    // Submission is allowed only when imagedata has at least 10 characters: 9
                    // gives false, 10 gives true.
                    owner.canSubmit = imageData.length() >= 10;
                    RequestCreator imageRequest = Picasso.with(owner.signatureImage.getContext())
                            .load(ApiUrls.storageUrl + filePath);
                    imageRequest.placeholder(R.drawable.image_placeholder);
                    imageRequest.error(R.drawable.image_placeholder);
                    imageRequest.into(owner.signatureImage);
                }
            }

            // The local is out of scope here, so owner is the callback field again.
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
