/*
 * Handles the camera choice in the image picker dialog. It closes the dialog and, only when the
 * CAMERA permission is already granted, starts ACTION_IMAGE_CAPTURE under request code 2, which
 * Activity_ShipmentDeliver.onActivityResult treats as a capture. Without the permission it
 * requests it, also under code 2, and starts nothing, so the user must tap the camera icon again
 * after granting.
 */
package com.example.arcomdriver.payments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class CameraClickListener implements View.OnClickListener {

    public final ImagePickerClickListener imagePickerClickListener;
    public final AlertDialog dialog;

    public CameraClickListener(ImagePickerClickListener imagePickerClickListener,
                               AlertDialog dialog) {
        this.imagePickerClickListener = imagePickerClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Activity_ShipmentDeliver activity = imagePickerClickListener.activity;
        int defaultIndex = Activity_ShipmentDeliver.DEFAULT_INDEX;
        boolean check;
        // Ask for the camera permission if it is not granted yet
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
            }
            check = false;
        } else {
            check = true;
        }
        if (check) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Request code 2 must match the capture branch in onActivityResult, which reads either
            // a returned URI or a thumbnail bitmap from the extras.
            imagePickerClickListener.activity.startActivityForResult(intent, 2);
        }
    }
}
