/*
 * Processes a file-list response for the route payment screen. For each fileproperties entry not
 * marked deleted, it stores the asset name, path, type and Base64 data on the activity. It then
 * loads the image from the storage URL plus the file path into the image view and triggers the
 * action view's click. Each entry overwrites the same activity fields, so after the loop they hold
 * the last non-deleted entry. A parse error is printed and stops the loop.
 */
package com.example.arcomdriver.route;

import android.graphics.BitmapFactory;
import android.util.Base64;

import app.callbacks.RoutePaymentCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.sync.ApiUrls;
import app.sync.AppUtils;

import com.bmobile.order.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageListLoader implements Runnable {
    public final RoutePaymentCallback owner;
    public final String response;

    @Override
    public final void run() {
        RoutePaymentCallback cb = this.owner;
        try {
            // The progress indicator is hidden before parsing, so a bad response still clears it.
            AppUtils.getInstance().hideProgress();
            JSONObject json = new JSONObject(this.response);
            System.out.println("image array Success---" + json);

            JSONArray fileArray = json.getJSONArray("fileproperties");

            for (int i = 0; i < fileArray.length(); i++) {
                JSONObject fileObj = fileArray.getJSONObject(i);
                // Deleted entries leave the activity untouched, so a list of only deleted files
                // keeps whatever values were there before.
                if (fileObj.getBoolean("isdeleted")) continue;

                Activity_RoutePayment activity = cb.activity;
                activity.assetName = fileObj.getString("assetname");
                String filePath = fileObj.getString("filepath");
                activity.filePath = filePath;
                activity.assetType = fileObj.getString("assettype");
                activity.imageData = fileObj.getString("imagedata");

                System.out.println("def_filename:" + activity.assetName);
                System.out.println("def_filepath:" + activity.filePath);
                System.out.println("def_assettype:" + activity.assetType);
                System.out.println("def_imagedata:" + activity.imageData);

                int len = activity.imageData.length();
                // Data of at least 10 characters counts as an image; for example, an 8-character
                // string gives false.
                activity.hasImage = len >= 10;
                System.out.println("deffilepath:" + ApiUrls.storageUrl + activity.filePath);

                RequestCreator request = Picasso.with(activity.imageView.getContext())
                    .load(ApiUrls.storageUrl + activity.filePath);
                // The same placeholder shows while loading and on error, so a bad path leaves the
                // placeholder rather than an empty view.
                request.placeholder(R.drawable.image_placeholder);
                request.error(R.drawable.image_placeholder);
                request.into(activity.imageView);

                // The decoded bitmap is discarded; malformed Base64 throws
                // IllegalArgumentException, which is caught and ignored here.
                try {
                    byte[] decoded = Base64.decode(activity.imageData, 0);
                    BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                } catch (IllegalArgumentException ignored) {
                }
                // The click fires once for each kept entry, after that entry's fields are set.
                activity.actionView.performClick();
            }

            cb.activity.runOnUiThread(new NoOpTask());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ImageListLoader(RoutePaymentCallback routePaymentCallback, String response) {
        this.owner = routePaymentCallback;
        this.response = response;
    }
}
