/*
 * Handles the three entries of a GRN row's popup menu, and each one closes the popup first. Info
 * opens the row's GRN with viewGrn mode 0. Mark received shows a non-cancelable alert asking to
 * change the status from Save to Received; its OK button goes to ConfirmReceivedClickListener,
 * while its close icon and cancel button only dismiss it. Cancel GRN shows the loading dialog and
 * requests an option set with the token, handing the row position to IndexedCallback. Any other
 * item returns false, leaving it unhandled.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

import java.io.IOException;

import app.grn.IndexedCallback;
import app.sync.ApiRequests;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenuClickListener owner;
    public final PopupMenu menu;

    public MenuItemClickListener(PopupMenuClickListener dialog, PopupMenu popupMenu) {
        this.owner = dialog;
        this.menu = popupMenu;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        PopupMenu popupMenu = this.menu;
        PopupMenuClickListener popupMenuClickListener = this.owner;
        // Ids are tested in turn; anything that is not cancel, mark received or view falls through
        // to false.
        if (id != R.id.cancelGRN) {
            if (id != R.id.markreceived) {
                if (id != R.id.view) {
                    return false;
                }

                popupMenu.dismiss();
                Activity_GRNList activity_GRNList = popupMenuClickListener.owner.activity;
                int i = popupMenuClickListener.position;
                activity_GRNList.viewGrn(0, activity_GRNList.grnList.get(i).id);
                return true;
            }
            popupMenu.dismiss();
            AlertDialog.Builder p = new AlertDialog.Builder(popupMenuClickListener.owner.activity);
            View inflate = popupMenuClickListener.owner.activity.getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
            p.setView(inflate);
            p.setCancelable(false);
            AlertDialog b = androidx.activity.ScreenUtils.showDialog(p, false);
            AppCompatImageView closeImageView = inflate.findViewById(R.id.close_img);
            // All three controls get the shown alert, so each can dismiss it.
            AppCompatButton updateButton = inflate.findViewById(R.id.btn_ok);
            AppCompatButton cancelButton = inflate.findViewById(R.id.btn_cancel);
            AppCompatTextView title = (AppCompatTextView) inflate.findViewById(R.id.popup_title);
            title.setText("Alert!");
            TextView body = (TextView) inflate.findViewById(R.id.can_subtitle);
            body.setText("Are you sure want to change the status from Save to Received?");
            closeImageView.setOnClickListener(new DismissClickListener(b));
            updateButton.setOnClickListener(new ConfirmReceivedClickListener(this, b));
            cancelButton.setOnClickListener(new CancelDialogClickListener(b));
            return true;
        }
        popupMenu.dismiss();
        Activity_GRNList activity = popupMenuClickListener.owner.activity;
        int position = popupMenuClickListener.position;
        activity.progressDialog.show();
        try {
            ApiRequests w = ApiRequests.getInstance();
            String str = Activity_GRNList.token;
            IndexedCallback tringCallback = new IndexedCallback(activity, position);
            w.getClass();
            w.getWithToken("https://api.orders.example/service/api/v1/order/common/options?optionsetid=71D0BB10-76E6-4ACF-9203-4EA3B760ED1B", str, tringCallback);
            // Returns true whether or not the request could be sent; an IOException is only
            // printed.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }
}
