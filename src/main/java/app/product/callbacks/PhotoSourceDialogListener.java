/*
 * Acts on the choice made in the add-photo dialog by comparing the chosen label with three fixed
 * texts. "Take Photo" needs the camera permission and opens the camera with request code 2.
 * "Choose from Library" opens the image picker with request code 1, and "Cancel" closes the
 * dialog.
 */
package app.product.callbacks;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.arcomdriver.products.Activity_CreateProduct;

public final class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
    public final Activity_CreateProduct activity;
    public final CharSequence[] options;

    public PhotoSourceDialogListener(Activity_CreateProduct activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Labels are compared with equals, so the options array must hold exactly these texts.
        if (options[which].equals("Take Photo")) {
            Activity_CreateProduct cameraActivity = Activity_CreateProduct.instance;
            int cameraPermissionCheck = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA);
            if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                boolean shouldProvideRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.CAMERA);

                if (shouldProvideRationale) {
                    // Both branches make the same request with code 2, so whether a rationale is
                    // due changes nothing here.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            2);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            2);
                }
                // Forced to denied so this click never opens the camera; once permission is
                // granted, the user has to pick the option again.
                cameraPermissionCheck = PackageManager.PERMISSION_DENIED;
            }

            if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED) {
                Intent cameraImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Reached only when the permission was already granted before the click.
                activity.startActivityForResult(cameraImage, 2);
            }
        } else if (options[which].equals("Choose from Library")) {
            try {
                // Picks from the shared image store; the catch logs a failure, such as no app able
                // to handle the intent, instead of letting it crash the screen.
                Intent externalIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Activity_CreateProduct photoPickerActivity = Activity_CreateProduct.instance;
                activity.startActivityForResult(externalIntent,
                        1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (options[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
