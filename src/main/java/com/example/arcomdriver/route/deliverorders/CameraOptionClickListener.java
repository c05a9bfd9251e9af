/*
 * Handles the camera choice in the upload dialog. It dismisses the dialog, then either starts a
 * plain image-capture intent under request code 2 when CAMERA permission is already granted, or
 * requests that permission under code 2. In the second case the activity's
 * onRequestPermissionsResult starts the camera with an output file. Without EXTRA_OUTPUT the
 * camera usually returns a thumbnail in the "data" extra, which onActivityResult inserts into
 * MediaStore.
 */
package com.example.arcomdriver.route.deliverorders;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class CameraOptionClickListener implements View.OnClickListener {
    public final UploadOptionsClickListener uploadListener;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        Activity_Route_ProofDelivery_Returns activity = this.uploadListener.activity;
        boolean cameraGranted;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
            String[] permissions = { Manifest.permission.CAMERA };

            // Both branches make the same request; no rationale is shown before asking.
            if (showRationale) {
                ActivityCompat.requestPermissions(activity, permissions, 2);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, 2);
            }

            cameraGranted = false;
        } else {
            cameraGranted = true;
        }
        if (cameraGranted) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

            this.uploadListener.activity.startActivityForResult(intent, 2);
        }
    }

    public CameraOptionClickListener(UploadOptionsClickListener uploadListener, AlertDialog dialog) {
        this.uploadListener = uploadListener;
        this.dialog = dialog;
    }
}
