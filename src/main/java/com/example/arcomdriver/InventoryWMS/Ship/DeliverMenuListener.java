/*
 * Opens the full-screen delivery dialog for the shipment at the menu's row position. It points the
 * activity's proofGrid, proofCountText, deliverBySpinner and deliverDateText fields at this
 * dialog's views, which onActivityResult and the callbacks then update. Delivery staff are fetched
 * for the deliver-by spinner, the signature pad goes to the clear and submit listeners, and the
 * floating button starts image picking. Submission goes to SignatureSubmitListener with the row
 * position and the notes field.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.network.callbacks.DeliveredByCallback;
import app.network.callbacks.DatePickerClickListener;
import app.network.callbacks.SignatureClearClickListener;
import app.network.callbacks.SignatureSubmitListener;
import app.network.callbacks.CloseDeliverDialogClickListener;
import app.sync.ApiRequests;

import com.bmobile.order.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.IOException;
import java.util.ArrayList;

public final class DeliverMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ItemMenuClickListener menuListener;

    public DeliverMenuListener(ItemMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ItemActionsBinder binder = menuListener.binder;
        int position = menuListener.position;
        Activity_ShipList shipList = binder.shipList;
        String authToken = Activity_ShipList.token;

        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(shipList, R.style.DialogTheme);

        View dialogView = shipList.getLayoutInflater().inflate(R.layout.activity_deliver_shipment, null);
        alertDialog2.setView(dialogView);
        AlertDialog alertDialog = alertDialog2.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        // Only the close image dismisses it; back and outside taps are ignored.
        alertDialog.setCancelable(false);

        final AppCompatImageView closeImg = dialogView.findViewById(R.id.close_img);
        final AppCompatButton confirmButton = dialogView.findViewById(R.id.btn_submit);
        final AppCompatEditText notesEdt = dialogView.findViewById(R.id.et_Notes);

        // Stored on the activity because onActivityResult, not this listener, receives the picked
        // images and redraws this grid and count.
        shipList.proofCountText = dialogView.findViewById(R.id.item_count_tv);
        shipList.proofGrid = dialogView.findViewById(R.id.gv);
        shipList.deliverBySpinner = dialogView.findViewById(R.id.sp_deliverby);

        View clearImg = (TextView) dialogView.findViewById(R.id.clear_button);
        SignaturePad mSignaturePad = (SignaturePad) dialogView.findViewById(R.id.signature_pad);

        shipList.deliverDateText = (AppCompatTextView) dialogView.findViewById(R.id.deliver_dateandtime);

        try {
            ApiRequests.getInstance().getSalesRep(new DeliveredByCallback(shipList));

        } catch (IOException e) {
            e.printStackTrace();
        }
        clearImg.setOnClickListener(new SignatureClearClickListener(shipList, mSignaturePad));
        // A new list, so images picked for an earlier delivery do not carry over into this one.
        shipList.proofUris = new ArrayList<>();
        int i = ContextCompat.checkSelfPermission(shipList,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage write permission is requested here when missing, with the activity's shared
        // request code; the dialog carries on without waiting for the answer.
        if (i != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(shipList,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(shipList,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    },
                    shipList.REQUEST_CODE_ANDROID_PERMISSIONS);
        }
        // Reset together with proofUris so both start empty for this delivery.
        shipList.proofNames = new ArrayList<>();
        shipList.deliverDateText.setOnClickListener(new DatePickerClickListener(shipList));

        confirmButton.setOnClickListener(new SignatureSubmitListener(shipList, mSignaturePad, position, notesEdt));

        dialogView.findViewById(R.id.btn_floating).setOnClickListener(new ImagePickerClickListener(shipList));

        closeImg.setOnClickListener(new CloseDeliverDialogClickListener(alertDialog));
        return true;
    }
}
