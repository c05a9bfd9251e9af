/*
 * Handles the gallery choice in the image picker: it closes the dialog and opens a chooser for any
 * image type that allows several images to be picked at once. The result returns to the invoice
 * screen under its galleryRequestCode.
 */
package com.example.arcomdriver.invoice;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class GalleryOptionListener implements View.OnClickListener {
    public final AddImageClickListener listener;
    public final AlertDialog dialog;

    public GalleryOptionListener(AddImageClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.setAction("android.intent.action.GET_CONTENT");

        listener.invoice.startActivityForResult(Intent.createChooser(intent, "Select Picture"), listener.invoice.galleryRequestCode);

    }
}
