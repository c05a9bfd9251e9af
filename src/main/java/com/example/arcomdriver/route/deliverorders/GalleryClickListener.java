/*
 * Handles the gallery choice in the image source dialog: it closes the dialog and opens a chooser
 * for images, with the result returning to the activity under galleryRequestCode.
 */
package com.example.arcomdriver.route.deliverorders;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class GalleryClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ImageSourceClickListener imageSourceListener;

    public GalleryClickListener(ImageSourceClickListener imageSourceListener, AlertDialog dialog) {
        this.imageSourceListener = imageSourceListener;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        // Allowing several picks means the result may come as ClipData instead of a single data
        // URI; onActivityResult handles the two cases separately.
        galleryIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        galleryIntent.setAction("android.intent.action.GET_CONTENT");
        imageSourceListener.activity
                .startActivityForResult(Intent
.createChooser(galleryIntent, "Select Picture"), imageSourceListener.activity.galleryRequestCode);
    }
}
