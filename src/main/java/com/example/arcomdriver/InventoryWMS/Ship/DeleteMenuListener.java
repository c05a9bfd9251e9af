/*
 * Asks for confirmation before deleting the shipment at the menu's row position. It builds a
 * non-cancelable dialog from a shared confirm layout, relabels its button to Delete and names the
 * row's pick list number in the message. It then hands the close, delete and cancel buttons to
 * listeners that hold the dialog, and the delete listener also gets the activity and the row
 * position. That position indexes the displayed shipments list as it stood when the row was
 * tapped, so a search or filter in between changes which item it points to.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.network.callbacks.CloseDialogClickListener;
import app.network.callbacks.DeletePickClickListener;
import app.network.callbacks.CancelDeleteClickListener;

import com.bmobile.order.R;

public final class DeleteMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ItemMenuClickListener menuListener;

    public DeleteMenuListener(ItemMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ItemActionsBinder binder = menuListener.binder;
        Activity_ShipList shipList = binder.shipList;
        int position = menuListener.position;
        String authToken = Activity_ShipList.token;
        // create an alert builder
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(shipList);

        View dialogView = shipList.getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
        AlertDialog.Builder dialogParams = alertDialog2;
        dialogParams.setView(dialogView);
        dialogParams.setCancelable(false);
        AlertDialog alertDialog = ScreenUtils.showDialog(alertDialog2, false);


        final AppCompatImageView closeImg = dialogView.findViewById(R.id.close_img);
        final AppCompatButton okButton = dialogView.findViewById(R.id.btn_ok);
        final AppCompatButton cancelButton = dialogView.findViewById(R.id.btn_cancel);
        final TextView content_tv = dialogView.findViewById(R.id.can_subtitle);
        final TextView title_tv = dialogView.findViewById(R.id.popup_title);

        okButton.setText("Delete");
        title_tv.setText("Alert Message!");
        // The number shown is read from shipments at the same position the delete listener
        // receives.
        content_tv.setText("Do you want to delete the Picklist # " + shipList.shipments.get(position).pickListNumber + " ?");

        closeImg.setOnClickListener(new CloseDialogClickListener(alertDialog));

        //clicking ok/delete button
        okButton.setOnClickListener(new DeletePickClickListener(shipList, alertDialog, position));

        //clicking cancel
        cancelButton.setOnClickListener(new CancelDeleteClickListener(alertDialog));

        return true;
    }
}
