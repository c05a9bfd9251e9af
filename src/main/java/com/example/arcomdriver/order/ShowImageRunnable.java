/*
 * Shows one delivery image on the details fragment. A signature is loaded by Picasso into the
 * picture view; any other image name is appended to the fragment's shared imagePaths list and the
 * grid is rebound to it. One instance runs per image, so the list and adapter build up across
 * runs.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.view.ViewGroup;

import com.bmobile.order.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;

import app.adapter.ImageGalleryAdapter;
import app.sync.ApiUrls;

public final class ShowImageRunnable implements Runnable {

    public final DeliveryCallback holder;
    public final String type;
    public final String imageName;
    public final JSONArray images;

    public ShowImageRunnable(DeliveryCallback outerInstance, String type, String imageName, JSONArray images) {
        this.holder = outerInstance;
        this.type = type;
        this.imageName = imageName;
        this.images = images;
    }

    @Override
    public final void run() {
        holder.fragment.progressView.setVisibility(View.VISIBLE);

        // A signature goes into the picture view, every other image into the grid.
        if (type.equals("Deliverysignature")) {
            RequestCreator request = Picasso.with(holder.fragment.pictureView.getContext())
                    .load(ApiUrls.storageUrl + "Files/Delivery/Signature/" + imageName);
            // The same placeholder drawable covers both loading and a failed load.
            request.placeholder(R.drawable.image_placeholder);
            request.error(R.drawable.image_placeholder);
            request.into(holder.fragment.pictureView);
        } else {
            System.out.println("ImageUpload----" + imageName);
            holder.fragment.imagePaths.add(imageName + "");

            // A new adapter is built over the whole accumulated list each time, and the column
            // count is the array's full length, signatures included. With three images of which
            // one is a signature, the grid gets three columns for two items.
            holder.fragment.galleryAdapter = new ImageGalleryAdapter(holder.fragment.getActivity(), holder.fragment.imagePaths);
            holder.fragment.imageGrid.setNumColumns(images.length());
            holder.fragment.imageGrid.setAdapter(holder.fragment.galleryAdapter);

            holder.fragment.imageGrid.setHorizontalSpacing(holder.fragment.imageGrid.getHorizontalSpacing());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.fragment.imageGrid.getLayoutParams();
            mlp.setMargins(0, holder.fragment.imageGrid.getHorizontalSpacing(), 0, 0);
        }
    }
}
