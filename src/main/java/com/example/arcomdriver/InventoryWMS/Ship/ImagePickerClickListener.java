/*
 * Handles the add-proof click. When proofUris holds five entries it shows a toast. Otherwise it
 * opens a dialog from layout_file_picker with close, camera and gallery icons. The camera icon
 * checks the CAMERA permission and either asks for it or starts a capture with request code 2. The
 * gallery icon starts a multi-select image chooser with PICK_IMAGE_MULTIPLE. The results come back
 * through the activity's own callbacks.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bmobile.order.R;

/**
 * Shows the file picker dialog unless five proof images are already attached;
 * in that case shows the error message 'Only 5 images allowed, Remove any one of the image in the list!'
 */
public final class ImagePickerClickListener implements View.OnClickListener {

    public final Activity_ShipList activity;

    public ImagePickerClickListener(Activity_ShipList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Prints each stored proof URI, in list order.
        for (int j = 0; j < activity.proofUris.size(); j++) {
            System.out.println("mARRAY:" + activity.proofUris.get(j));
        }
        // Exactly five stored URIs blocks the picker.
        if (activity.proofUris.size() == 5) {
            Toast.makeText(activity, "Only 5 images allowed, Remove any one of the image in the list!", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder showpopup = new AlertDialog.Builder(activity);
            showpopup.setCancelable(true);
            @SuppressLint("InflateParams")
            View popupview = activity.getLayoutInflater().inflate(R.layout.layout_file_picker, null);
            showpopup.setView(popupview);
            // The dialog is created but not shown yet, so the icon listeners below can capture it
            // and dismiss it.
            final AlertDialog dialog = showpopup.create();

            ImageView crossdialog = (AppCompatImageView) popupview.findViewById(R.id.closedialog);
            ImageView cameraImg = (ImageView) popupview.findViewById(R.id.img_camera);
            ImageView galleryImg = (ImageView) popupview.findViewById(R.id.img_gallery);
            crossdialog.setOnClickListener(new ImagePickerDismissListener(dialog));

            cameraImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The picker closes first, so it is gone whether a permission prompt or the
                    // camera follows.
                    dialog.dismiss();
                    boolean isCameraPermissionGranted;
                    // A value of 0 is PackageManager.PERMISSION_GRANTED, so this branch runs while
                    // the camera permission is missing.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
                        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA");
                        String[] permissions = {"android.permission.CAMERA"};
                        if (showRationale) {
                            // Request code 2 identifies this request in the activity's permission
                            // result callback.
                            ActivityCompat.requestPermissions(activity, permissions, 2);
                        } else {
                            ActivityCompat.requestPermissions(activity, permissions, 2);
                        }
                        // No capture starts on this click, so the camera opens only on a click
                        // made while the permission is already held.
                        isCameraPermissionGranted = false;
                    } else {
                        isCameraPermissionGranted = true;
                    }
                    if (isCameraPermissionGranted) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Request code 2 marks the photo in onActivityResult. It matches the
                        // permission code, but the two arrive through different callbacks.
                        activity.startActivityForResult(cameraIntent, 2);
                    }
                }
            });
            galleryImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chooser lets the user pick which app supplies the images, with "Select
                    // Picture" as its title.
                    activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), activity.PICK_IMAGE_MULTIPLE);
                }
            });
            dialog.show();
        }
    }
}
