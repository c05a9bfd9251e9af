/*
 * Reacts to a choice in the update-product screen's photo source dialog. The camera and gallery
 * options start activities for result, and their results come back to Activity_UpdateProduct with
 * request codes 2 and 1; Cancel only closes the dialog.
 */
package app.product.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.example.arcomdriver.products.Activity_UpdateProduct;

/**
 * Handles the photo source picker; items are matched by their exact label text, so renaming a
 * label stops its branch from running.
 */
public final class UpdateProductPhotoSourceListener implements DialogInterface.OnClickListener {
    public final Activity_UpdateProduct activity;
    public final CharSequence[] items;

    public UpdateProductPhotoSourceListener(Activity_UpdateProduct activity, CharSequence[] options) {
        this.activity = activity;
        this.items = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // The options must be Strings: another CharSequence type, such as styled text, would not
        // equal the label even with the same characters.
        if (this.items[item].equals("Take Photo")) {
            // The camera starts only when requestPermission returns true; request code 2 is used
            // for both the permission and the capture result.
            if (Activity_UpdateProduct.requestPermission(this.activity, "android.permission.CAMERA", 2)) {
                // With no output location given, the camera app returns only a small bitmap in the
                // result's extras.
                Intent takePicture = new Intent("android.media.action.IMAGE_CAPTURE");
                activity.startActivityForResult(takePicture, 2);
            }
        } else if (this.items[item].equals("Choose from Library")) {
            // The return value is ignored here, so the gallery picker opens even if the permission
            // is not yet granted.
            Activity_UpdateProduct.requestPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", 1);
            try {
                activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            } catch (Exception exp) {
                // A device with no gallery app throws ActivityNotFoundException; it is caught and
                // logged so the dialog click does not crash.
                exp.printStackTrace();
            }
        } else if (this.items[item].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
