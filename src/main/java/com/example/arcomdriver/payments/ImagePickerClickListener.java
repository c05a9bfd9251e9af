/*
 * Opens the camera-or-gallery dialog for proof images unless five are already held. Each choice
 * gets its own listener built with this one, so CameraClickListener and GalleryClickListener reach
 * the activity through its activity field, and all three listeners close the same dialog.
 */
package com.example.arcomdriver.payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.bmobile.order.R;

public final class ImagePickerClickListener implements View.OnClickListener {


    public final Activity_ShipmentDeliver activity;

    public ImagePickerClickListener(Activity_ShipmentDeliver activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Show popup to show camera and gallery
        for (int i = 0; i < activity.selectedImageUris.size(); i++) {
            System.out.println("mARRAY:" + activity.selectedImageUris.get(i));
        }
        // The check is for exactly five. The camera adds one image per capture, and
        // onActivityResult refuses a gallery batch that would go past five, so on these paths the
        // count stays at or below five and equality is enough to block further picks.
        if (activity.selectedImageUris.size() == 5) {
            Toast.makeText(activity, "Only 5 images allowed, Remove any one of the image " +
                    "in the list!", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

            View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_file_picker, null);

            alertDialog.setCancelable(true);
            alertDialog.setView(dialogView);

            AlertDialog dialog = alertDialog.create();
            AppCompatImageView closeImage = dialogView.findViewById(R.id.closedialog);
            ImageView cameraUpload = dialogView.findViewById(R.id.img_camera);
            ImageView galleryUpload = dialogView.findViewById(R.id.img_gallery);

            closeImage.setOnClickListener(new DismissDialogListener(dialog));

            cameraUpload.setOnClickListener(new CameraClickListener(this, dialog));

            galleryUpload.setOnClickListener(new GalleryClickListener(this, dialog));
            dialog.show();
        }
    }

}
