/*
 * Opens the add-image picker dialog for the invoice screen, unless the screen's image list already
 * holds five entries. The dialog's close, camera and gallery views each get their own listener.
 * The camera and gallery listeners receive this listener, which gives them the invoice screen, and
 * the dialog, which they dismiss.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.bmobile.order.R;

public final class AddImageClickListener implements View.OnClickListener {
    public AddImageClickListener(Activity_CreateInvoice invoice) {
        this.invoice = invoice;
    }

    public final Activity_CreateInvoice invoice;

    @Override
    public void onClick(View view) {
        // Resets the screen's image index before any picker opens; the image list itself is left
        // as it is.
        invoice.imageIndex = 0;

        for (int i = 0; i < invoice.imageList.size(); i++)
            System.out.println("mARRAY:" +invoice.imageList.get(i));

        // The check is for exactly five; at that size only the toast shows and no dialog opens.
        if (invoice.imageList.size()==5){
            Toast.makeText(invoice, "Only 5 images allowed, Remove any one of the image in the list!",Toast.LENGTH_SHORT).show();
        }else {

            AlertDialog.Builder builder = new AlertDialog.Builder(invoice);
            AlertDialog.Builder params = builder;
            params.setCancelable(true);

            View pickerView = invoice.getLayoutInflater().inflate(R.layout.layout_file_picker, null);

            params.setView(pickerView);

            // The dialog is created before the listeners are attached so that each of them can be
            // handed the same instance to dismiss.
            AlertDialog dialog = builder.create();

            AppCompatImageView closebtn = pickerView.findViewById(R.id.closedialog);
            ImageView image1 = pickerView.findViewById(R.id.img_camera);
            ImageView image2 = pickerView.findViewById(R.id.img_gallery);

            closebtn.setOnClickListener(new CloseDialogListener(dialog));
            image1.setOnClickListener(new CameraOptionListener(this, dialog));
            image2.setOnClickListener(new GalleryOptionListener(this, dialog));

            dialog.show();
        }

    }
}
