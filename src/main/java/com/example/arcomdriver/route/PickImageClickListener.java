package com.example.arcomdriver.route;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.bmobile.order.R;

/**
 * Opens the camera-or-gallery chooser dialog unless 5 proof images are already attached.
 */
public final class PickImageClickListener implements View.OnClickListener {

    public final Activity_RoutePaymentEOD activity;

    // Public constructor that initializes the activity reference
    public PickImageClickListener(Activity_RoutePaymentEOD activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Log the current images
        for (int i = 0; i < activity.imageUris.size(); i++) {
            Uri image = activity.imageUris.get(i);
            System.out.println("mARRAY:" + image);
        }

        // Check if image limit is exceeded
        if (activity.imageUris.size() == 5) {
            Toast.makeText(activity, "Only 5 images allowed, Remove any one of the image in the list!", Toast.LENGTH_SHORT).show();
        } else {
            // Create and show the dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);

            // Inflate the layout for the dialog
            LayoutInflater inflater = activity.getLayoutInflater();
            View imagePickerView = inflater.inflate(R.layout.layout_file_picker, null);
            builder.setView(imagePickerView);

            AlertDialog dialog = builder.create();

            // Initialize dialog components
            AppCompatImageView closeDialogIcon = imagePickerView.findViewById(R.id.closedialog);
            ImageView openCameraIcon = imagePickerView.findViewById(R.id.img_camera);
            ImageView openGalleryIcon = imagePickerView.findViewById(R.id.img_gallery);

            // Set onClick listener to the close dialog icon
            closeDialogIcon.setOnClickListener(new com.example.arcomdriver.route.DismissDialogListener(dialog));
            // Set onClick listener to the open camera icon
            openCameraIcon.setOnClickListener(new CameraClickListener(this, dialog));
            // Set onClick listener to the open gallery icon
            openGalleryIcon.setOnClickListener(new GalleryClickListener(this, dialog));

            // Show the dialog
            dialog.show();
        }
    }
}
