package com.example.arcomdriver.route;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Starts a full-size camera capture into a new file exposed through the app's FileProvider
 * authority "<package>.provider".
 */
public final class CameraClickListener implements View.OnClickListener {
    public final PickImageClickListener pickListener;
    public final AlertDialog dialog;

    // Public constructor that initializes the pickListener and dialog references
    public CameraClickListener(PickImageClickListener pickListener, AlertDialog dialog) {
        this.pickListener = pickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Get the activity from the pickListener
        Activity_RoutePaymentEOD activity = pickListener.activity;

        // Dismiss the dialog
        dialog.dismiss();

        // Create an intent to open the camera
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // Create an image file
            File imageFile = Activity_RoutePaymentEOD.createImageFile(activity);

            // Get the URI for the image file
            Uri photoURI = FileProvider.getUriForFile(
                    activity,
                    activity.getApplicationContext().getPackageName() + ".provider",
                    imageFile);

            // Add the URI to the intent's extras
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            // Start the camera activity for result
            activity.startActivityForResult(intent, 2); // '2' is the request code for the camera

        } catch (IOException ignored) {
            // Ignore the exception if the file creation fails
        }
    }
}
