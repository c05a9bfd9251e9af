/*
 * Asks for confirmation before a pick list is deleted, using the shared confirm layout with its
 * title, message and first button text replaced. The dialog cannot be cancelled; its close,
 * confirm and decline buttons get listeners from app.pick that each receive the dialog, and the
 * confirm listener also receives the activity and the row position. The activity and position are
 * reached through the parent chain, ViewImageClickListener and then PickRowListener.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import app.pick.AlertDismissClickListener;
import app.pick.CloseDeletePickDialogClickListener;
import app.pick.DeletePickClickListener;

// Listener for the "Delete" menu item
public final class DeleteMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ViewImageClickListener parent;

    public DeleteMenuListener(ViewImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Shows a confirmation dialog before deleting the pick list
        Activity_PickList activity = this.parent.parent.activity;
        String tokenValue = Activity_PickList.userToken;
        // pos indexes activity.pickList as it stood when the row's menu was opened.
        int pos = this.parent.position;
        AlertDialog.Builder alert1 = new AlertDialog.Builder(activity);
        View popPresale = activity.getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
        alert1.setView(popPresale);
        alert1.setCancelable(false);
        // The same dialog object goes to all three button listeners below.
        final AlertDialog alertDel = androidx.activity.ScreenUtils.showDialog(alert1, false);
        AppCompatImageView closebtn = (AppCompatImageView) popPresale.findViewById(R.id.close_img);
        AppCompatButton btnYes = (AppCompatButton) popPresale.findViewById(R.id.btn_ok);
        AppCompatButton btnNo = (AppCompatButton) popPresale.findViewById(R.id.btn_cancel);
        TextView text = (AppCompatTextView) popPresale.findViewById(R.id.can_subtitle);
        TextView title_txt = (AppCompatTextView) popPresale.findViewById(R.id.popup_title);
        LinearLayout reasonlayout = (LinearLayout) popPresale.findViewById(R.id.package_layout);
        title_txt.setText("Alert Message!");
        text.setText("Do you want to delete the Pick List ?");
        btnYes.setText("Delete");

        closebtn.setOnClickListener(new CloseDeletePickDialogClickListener(alertDel));
        btnYes.setOnClickListener(new DeletePickClickListener(activity, alertDel, pos));
        btnNo.setOnClickListener(new AlertDismissClickListener(alertDel));

        // Returning true marks the menu click as handled.
        return true;
    }
}
