/*
 * Handles the delete item of a package row's menu by showing a confirmation dialog built from a
 * shared cancel layout. The layout's title, subtitle and button text are replaced with delete
 * wording, and its package section is made visible. The buttons are wired either to listeners that
 * only close the dialog or to DeleteOrderClickListener, which receives the activity, the dialog
 * and the row position. The package is identified only by that position in the activity's packages
 * list, captured when the menu was opened.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bmobile.order.R;

import app.pack.callback.DialogDismissListener;
import app.pack.callback.DeleteOrderClickListener;
import app.pack.callback.CancelDialogClickListener;

public class DeletePackMenuListener implements MenuItem.OnMenuItemClickListener {

    /**
     * Supplies the row position and, through parent.parent, the activity.
     */
    private final ViewImageClickListener parent;

    public DeletePackMenuListener(ViewImageClickListener viewImageClickListener) {
        this.parent = viewImageClickListener;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final String accessToken = Activity_PackList.accessToken;

        final AlertDialog.Builder builder = new AlertDialog.Builder(parent.parent.activity);

        final LayoutInflater inflater = parent.parent.activity.getLayoutInflater();
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.activity_setasprimary_cancel, null);
        builder.setView(dialogView);
        // Neither the back key nor outside touches close the dialog; only the three wired controls
        // act on it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final AppCompatImageView closeImage = dialogView.findViewById(R.id.close_img);
        // btn_ok is the confirming control and is relabelled "Delete" below; btn_cancel only
        // closes the dialog.
        final AppCompatButton cancelButton = dialogView.findViewById(R.id.btn_ok);
        final AppCompatButton keepButton = dialogView.findViewById(R.id.btn_cancel);
        final TextView cancelSubTitle = dialogView.findViewById(R.id.can_subtitle);
        final TextView cancelTitle = dialogView.findViewById(R.id.popup_title);
        final LinearLayout packageTitle = dialogView.findViewById(R.id.package_layout);


        cancelTitle.setText("Delete Package");
        packageTitle.setVisibility(View.VISIBLE);
        cancelSubTitle.setText("Are you sure you want to delete this package. On deleting package, the package details will be lost.");
        cancelButton.setText("Delete");
        closeImage.setOnClickListener(new DialogDismissListener(dialog));
        cancelButton.setOnClickListener(new DeleteOrderClickListener(parent.parent.activity, dialog, parent.position));
        keepButton.setOnClickListener(new CancelDialogClickListener(dialog));

        // Returning true marks the menu click as handled.
        return true;
    }
}
