/*
 * Attached to the upload button. It refuses when five images are already attached; otherwise it
 * shows a cancelable picker dialog with close, camera and gallery views. Each of the three
 * listeners receives the dialog so it can close it, and the camera and gallery listeners reach the
 * activity through this object's activity field.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bmobile.order.R;

public  final class  ImageSourceClickListener implements View.OnClickListener {
    public final Activity_Route_ProofDelivery_Warehouse activity;

    public ImageSourceClickListener(Activity_Route_ProofDelivery_Warehouse deliverOrders) {
        this.activity = deliverOrders;
    }

    @Override
    public void onClick(View v) {
        for (int j = 0; j < activity.imageUris.size(); j++) {
            System.out.println("mARRAY:"+activity.imageUris.get(j));
        }
            // The check is for exactly five attached images.
            if (activity.imageUris.size() == 5) {
                Toast.makeText(activity, "Only 5 images allowed, Remove any one of the image in the list!", Toast.LENGTH_SHORT).show();
                return;
            }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setCancelable(true);
        LayoutInflater inflater = this.activity.getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.layout_file_picker, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        View closeDialog = dialogView.findViewById(R.id.closedialog);
        View imgCamera = dialogView.findViewById(R.id.img_camera);
        View imgGallery = dialogView.findViewById(R.id.img_gallery);
        closeDialog.setOnClickListener((View.OnClickListener)(new DismissDialogListener(dialog)));
        imgCamera.setOnClickListener((View.OnClickListener)(new CameraClickListener(this, dialog)));
        imgGallery.setOnClickListener((View.OnClickListener)(new GalleryClickListener(this, dialog)));
        dialog.show();
    }
}
