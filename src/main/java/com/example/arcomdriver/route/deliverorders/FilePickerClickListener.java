/*
 * Handles the add-image button of Activity_Route_ProofDelivery: it prints the current URIs,
 * refuses when five images are already selected, and otherwise shows a picker dialog with close,
 * camera and gallery choices. Camera requests CAMERA with code 2 when it is not granted, so that
 * the activity's permission handler starts capture with an output file; if it is already granted,
 * capture starts directly. Gallery starts a chooser for images with multiple selection, using the
 * activity's galleryRequestCode. Every result comes back through the activity's onActivityResult.
 */
package com.example.arcomdriver.route.deliverorders;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import com.bmobile.order.R;

public final class FilePickerClickListener implements View.OnClickListener {

    /**
     * Activity whose selection list, request codes and result handling the picker relies on.
     */
    public final Activity_Route_ProofDelivery delivery;

    public FilePickerClickListener(Activity_Route_ProofDelivery order) {

        this.delivery = order;
    }

    @Override
    public void onClick(View v) {

        for (int i = 0; i < delivery.selectedImageUris.size(); i++) {
            System.out.println("mARRAY:" + delivery.selectedImageUris.get(i));
        }
        // With exactly five images already selected the picker is not opened and a toast asks to
        // remove one.
        if (delivery.selectedImageUris.size() == 5) {
            Toast.makeText(delivery,"Only 5 images allowed, Remove any one of the image in the list!", Toast.LENGTH_SHORT).show();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(delivery);
            // Cancelable, so back closes the picker without a choice.
            builder.setCancelable(true);
            View alertDialog = delivery.getLayoutInflater().inflate(R.layout.layout_file_picker, null);
            builder.setView(alertDialog);
            final AlertDialog dialog = builder.create();
            AppCompatImageView btnCloseDialog = (AppCompatImageView)alertDialog.findViewById(R.id.closedialog);
            ImageView imgCamera = alertDialog.findViewById(R.id.img_camera);
            ImageView imgGallery = alertDialog.findViewById(R.id.img_gallery);
            btnCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            imgCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before either the permission request or the capture
                    // starts.
                    dialog.dismiss();
                    int permissionCheck = ContextCompat.checkSelfPermission(delivery,
                            Manifest.permission.CAMERA);

                    // 2 is the camera permission / capture request code
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // Both branches request CAMERA with code 2; after a grant, the activity's
                        // onRequestPermissionsResult starts capture with its own output file.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(delivery, Manifest.permission.CAMERA)) {
                            ActivityCompat.requestPermissions(delivery, new String[]{Manifest.permission.CAMERA}, 2);
                        } else {
                            ActivityCompat.requestPermissions(delivery, new String[]{Manifest.permission.CAMERA}, 2);
                        }
                    } else {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Already granted: capture starts without EXTRA_OUTPUT, so cameraPhotoFile
                        // stays null and onActivityResult takes the photo from the result's URI or
                        // its thumbnail.
                        delivery.startActivityForResult(cameraIntent, 2);
                    }

                }
            });
            imgGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent imgIntent = new Intent();
                    imgIntent.setType("image/*");
                    // With multiple selection allowed, several picks arrive as ClipData and a
                    // single pick as getData, the two cases onActivityResult handles.
                    imgIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    imgIntent.setAction(Intent.ACTION_GET_CONTENT);
                    delivery.startActivityForResult(Intent.createChooser(imgIntent, "Select Picture"), delivery.galleryRequestCode);
                }
            });
            dialog.show();
        }

    }
}
