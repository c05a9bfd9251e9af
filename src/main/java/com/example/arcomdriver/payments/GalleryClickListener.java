/*
 * Handles the gallery choice in the picker dialog. It closes the dialog and opens a chooser for
 * any image type under the activity's galleryRequestCode, so the result reaches the gallery branch
 * of onActivityResult.
 */
package com.example.arcomdriver.payments;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class GalleryClickListener implements View.OnClickListener {

    public final ImagePickerClickListener imagePickerClickListener ;
    public final AlertDialog dialog;

    public GalleryClickListener(ImagePickerClickListener imagePickerClickListener, AlertDialog dialog) {
        this.imagePickerClickListener = imagePickerClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v1) {
        dialog.dismiss();
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        // With multiple selection allowed, several images come back as ClipData rather than as a
        // single data URI.
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        pickIntent.setAction(Intent.ACTION_GET_CONTENT);
        imagePickerClickListener.activity.startActivityForResult(
                Intent.createChooser(pickIntent, "Select Picture"),
                imagePickerClickListener.activity.galleryRequestCode);
    }
}
