/*
 * Parses a JSON response that holds a "fileproperties" array. For each entry whose isdeleted is
 * false, it copies the entry's assetname, filepath, assettype, imagedata and id into fields of
 * holder.activity, then starts a Picasso load of storageUrl plus filepath into paymentSignImage.
 * The progress indicator is hidden before parsing, so it is hidden even when parsing fails.
 * Entries are applied in array order, so when several are not deleted, the fields end up holding
 * the last one's values and paymentSignImage gets the last load. A JSONException is only printed,
 * and it stops the loop at the entry where it occurs.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.sync.ApiUrls;

import app.sync.AppUtils;

import com.bmobile.order.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.host.CreatePoSubmitCallback;

public final class AttachmentImageLoader implements Runnable {
    public final CreatePoSubmitCallback holder;
    public final String json;

    public AttachmentImageLoader(CreatePoSubmitCallback holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    public final void run() {
        try {
            AppUtils.getInstance().hideProgress();
            JSONObject jsonObject = new JSONObject(this.json);
            System.out.println("image array Success---" + jsonObject);
            // A missing "fileproperties" key throws here, before any field is set, so hiding the
            // progress indicator is the only effect of this call.
            JSONArray imageArray = jsonObject.getJSONArray("fileproperties");
            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject jsonObject1 = imageArray.getJSONObject(i);
                // A missing or non-boolean isdeleted throws, which ends the loop with the entries
                // before it already applied.
                if (!jsonObject1.getBoolean("isdeleted")) {
                    holder.activity.headerNote = jsonObject1.getString("assetname");
                    holder.activity.lineNote = jsonObject1.getString("filepath");
                    holder.activity.footerNote = jsonObject1.getString("assettype");
                    holder.activity.referenceNumber = jsonObject1.getString("imagedata");
                    holder.activity.userEsignId = jsonObject1.getString("id");
                    System.out.println("def_filename:" + holder.activity.headerNote);
                    System.out.println("def_filepath:" + holder.activity.lineNote);
                    System.out.println("def_assettype:" + holder.activity.footerNote);
                    System.out.println("def_imagedata:" + holder.activity.referenceNumber);
                    // imagepath is only printed. The load below uses storageUrl plus filepath
                    // without the "deffilepath:" prefix.
                    String imagepath = "deffilepath:" + ApiUrls.storageUrl + holder.activity.lineNote;
                    System.out.println(imagepath);
                    RequestCreator imageRequest = Picasso.with(holder.activity.paymentSignImage.getContext()).load("" + ApiUrls.storageUrl + holder.activity.lineNote);
                    // The same drawable is shown while the image loads and again if the load
                    // fails.
                    imageRequest.placeholder(R.drawable.image_placeholder);
                    imageRequest.error(R.drawable.image_placeholder);
                    imageRequest.into(holder.activity.paymentSignImage);
                }
            }
            holder.activity.runOnUiThread(new EmptyRunnable());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
