package com.example.arcomdriver.route;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Opens a chooser for images with multi-select allowed; results return under galleryRequestCode.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final PickImageClickListener pickListener;
    public final AlertDialog dialog;

    // Public constructor that initializes the pickListener and dialog references
    public GalleryClickListener(PickImageClickListener pickListener, AlertDialog dialog) {
        this.pickListener = pickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss the dialog
        dialog.dismiss();

        // Open the gallery picker
        Intent intent = new Intent();
        intent.setType("image/*");
        // With this extra, results may come back in ClipData instead of getData, which
        // onActivityResult handles separately.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // Start the activity for result using the pickListener's activity
        pickListener.activity.startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                pickListener.activity.galleryRequestCode);
    }
}
