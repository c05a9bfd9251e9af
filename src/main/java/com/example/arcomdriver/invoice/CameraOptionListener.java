/*
 * Handles the camera choice in the image picker: it closes the dialog, then either asks for the
 * camera permission or, when the permission is already held, starts the system image-capture
 * activity. The permission request and the capture both use request code 2; they come back to the
 * screen through its permission-result and activity-result callbacks respectively.
 */
package com.example.arcomdriver.invoice;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public final class CameraOptionListener implements View.OnClickListener {
    public final AddImageClickListener listener;
    public final AlertDialog dialog;

    public CameraOptionListener(AddImageClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Activity_CreateInvoice invoice = listener.invoice;
        int granted;
        int i = 0;
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so granted is 1 only when the camera
        // permission is already held.
        if(ContextCompat.checkSelfPermission(invoice, "android.permission.CAMERA") != 0) {
            granted = 0;
        } else {
            granted = 1;
        }
        if(granted == 0) {
            // Either answer makes the same request with code 2. The camera does not start on this
            // click, even if the user then grants the permission.
            if(ActivityCompat.shouldShowRequestPermissionRationale(invoice, "android.permission.CAMERA")) {
                ActivityCompat.requestPermissions(invoice, new String[]{"android.permission.CAMERA"}, 2);
            } else {
                ActivityCompat.requestPermissions(invoice, new String[]{"android.permission.CAMERA"}, 2);
            }
        } else {
            i = 1;
        }

        // i is set to 1 only in the granted branch.
        if(i != 0) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            listener.invoice.startActivityForResult(intent, 2);
        }
    }
}
