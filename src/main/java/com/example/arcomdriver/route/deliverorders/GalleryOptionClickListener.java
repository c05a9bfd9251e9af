/*
 * Handles the gallery choice: it dismisses the upload dialog and opens a chooser for any image
 * type. The result returns to the activity's onActivityResult under GALLERY_REQUEST_CODE.
 */
package com.example.arcomdriver.route.deliverorders;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class GalleryOptionClickListener implements View.OnClickListener {
    public final UploadOptionsClickListener uploadListener;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setType("image/*");
        // Allowing multiple picks is why the result may arrive as ClipData instead of a single
        // data URI.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        uploadListener.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), uploadListener.activity.GALLERY_REQUEST_CODE);
    }

    public GalleryOptionClickListener(UploadOptionsClickListener uploadListener, AlertDialog dialog) {
        this.uploadListener = uploadListener;
        this.dialog = dialog;
    }
}
