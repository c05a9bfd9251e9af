/*
 * Runs when the floating upload button is tapped. With five images already in the activity's list
 * it only shows a toast. Otherwise it inflates the picker dialog and gives its close, camera and
 * gallery icons their listeners. Each listener receives the dialog so it can dismiss it, and the
 * camera and gallery listeners also receive this object to reach the activity.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.bmobile.order.R;

public final class UploadOptionsClickListener implements View.OnClickListener {

    public final Activity_Route_ProofDelivery_Returns activity;

    @Override
    public final void onClick(View v) {
        // Only logs the current image URIs.
        for (int i=0;i<activity.imageUris.size();i++){
            System.out.println("mARRAY:"+activity.imageUris.get(i));
        }

        // Exact match on five, e.g. four images still open the dialog; the gallery path separately
        // rejects selections of more than five.
        if (activity.imageUris.size() == 5)
            Toast.makeText(activity, "Only 5 images allowed, Remove any one of the image in the list!", Toast.LENGTH_SHORT).show();
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View view = activity.getLayoutInflater().inflate(R.layout.layout_file_picker, null);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();

            AppCompatImageView IntImages1 = view.findViewById(R.id.closedialog);
            ImageView IntImages4 = view.findViewById(R.id.img_camera);
            ImageView IntImages5 = view.findViewById(R.id.img_gallery);
            IntImages1.setOnClickListener(new DismissDialogClickListener(alertDialog));
            IntImages4.setOnClickListener(new CameraOptionClickListener(this, alertDialog));
            IntImages5.setOnClickListener(new GalleryOptionClickListener(this, alertDialog));
            alertDialog.show();
        }
    }

    public UploadOptionsClickListener(Activity_Route_ProofDelivery_Returns activity) {
        this.activity = activity;
    }
}
