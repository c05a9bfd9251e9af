/*
 * Handles the delete item of a row's popup menu by showing a confirmation dialog. It reaches the
 * activity through the ViewImageClickListener that created it and fills the shared confirmation
 * layout with delete wording. The confirm button gets a DeleteOrderListener holding the dialog and
 * the row position captured by that listener, while the close icon and the cancel button each get
 * their own listener holding the dialog.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import com.example.arcomdriver.InventoryWMS.InvAdjustment.CancelDialogClickListener;
import com.example.arcomdriver.InventoryWMS.InvAdjustment.CloseDialogClickListener;
import app.inventory.adjust.DeleteOrderListener;

public final class DeleteMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ViewImageClickListener parent;

    public DeleteMenuListener(ViewImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Activity_InvAdjustmentList activity = parent.parent.activity;
        String s = Activity_InvAdjustmentList.authToken;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dailogView = activity.getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
        builder.setView(dailogView);
        // setCancelable(false) stops the back key and outside taps from closing the dialog,
        // leaving its buttons to do it.
        builder.setCancelable(false);
        AlertDialog dialog = ScreenUtils.showDialog(builder, false);


        AppCompatImageView close = dailogView.findViewById(R.id.close_img);
        AppCompatButton ok = dailogView.findViewById(R.id.btn_ok);
        AppCompatButton cancel = dailogView.findViewById(R.id.btn_cancel);
        AppCompatTextView tv_message = dailogView.findViewById(R.id.can_subtitle);
        AppCompatTextView tv_title = dailogView.findViewById(R.id.popup_title);
        LinearLayout layout = dailogView.findViewById(R.id.package_layout);
        tv_title.setText("Delete Package");
        layout.setVisibility(View.VISIBLE);
        tv_message.setText("Are you sure you want to delete this package. On deleting package, the package details will be lost.");
        ok.setText("Delete");
        close.setOnClickListener(new CloseDialogClickListener(dialog));
        ok.setOnClickListener(new DeleteOrderListener(activity, dialog, parent.position));
        cancel.setOnClickListener(new CancelDialogClickListener(dialog));

        // Returning true marks the menu click as handled, so it is not passed on.
        return true;
    }

}
