/*
 * Handles the camera choice in the image source dialog. It closes the dialog, then starts a
 * capture with request code 2 if the CAMERA permission is granted. Otherwise it asks for the
 * permission with code 2, so that the activity's onRequestPermissionsResult launches the capture
 * once the permission is granted.
 */
package com.example.arcomdriver.route.deliverorders;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public  final class CameraClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ImageSourceClickListener imageSourceListener;

    public CameraClickListener(ImageSourceClickListener imageSourceListener, AlertDialog dialog) {
        this.imageSourceListener = imageSourceListener;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        boolean swipeStatus = false;
        int camera = ContextCompat.checkSelfPermission((Context)this.imageSourceListener.activity, "android.permission.CAMERA");
        if (camera != PackageManager.PERMISSION_GRANTED) {
            boolean camera1 = ActivityCompat.shouldShowRequestPermissionRationale( this.imageSourceListener.activity, "android.permission.CAMERA");
            String[] permissionsvalues = new String[] { "android.permission.CAMERA" };
            // Both branches make the same request, whatever the rationale check returns.
            if (camera1) {
                    ActivityCompat.requestPermissions(imageSourceListener.activity, permissionsvalues, 2);

            } else {
                ActivityCompat.requestPermissions(imageSourceListener.activity, permissionsvalues, 2);
            }
        } else {
            swipeStatus = true;
        }

        if (swipeStatus) {
            // This capture has no output file, so the result carries a data URI or a thumbnail,
            // which onActivityResult handles.
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            this.imageSourceListener.activity.startActivityForResult(cameraIntent, 2);
        }
    }
}
