/*
 * Handles the set-primary menu item. It shows a confirmation naming the warehouse in the chosen
 * row and wires the dialog's buttons: OK goes to MarkPrimaryConfirmListener, while close and
 * cancel only dismiss the dialog.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.MenuItem;
import android.view.View;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

public final class SetPrimaryMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ViewImageClickListener imageListener;

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(imageListener.rowBinder.activity);
        final View view = imageListener.rowBinder.activity.getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
        builder.setView(view);
        // Back does not close it; its buttons do.
        builder.setCancelable(false);
        final AlertDialog dialog = ScreenUtils.showDialog(builder, false);

        AppCompatImageView close_img = view.findViewById(R.id.close_img);

        AppCompatButton btn_ok = view.findViewById(R.id.btn_ok);
        AppCompatButton btn_cancel = view.findViewById(R.id.btn_cancel);

        AppCompatTextView can_subtitle = view.findViewById(R.id.can_subtitle);
        // The name comes from displayedWarehouses at the row index held by imageListener.
        can_subtitle.setText("Are you sure want to change the default warehouse as " + imageListener.rowBinder.activity.displayedWarehouses.get(imageListener.index).warehousename + " ?");

        close_img.setOnClickListener(new DialogDismissListener(dialog));

        btn_ok.setOnClickListener(new MarkPrimaryConfirmListener(this));
        btn_cancel.setOnClickListener(new CancelDialogDismissListener(dialog));
        // Returns false, so the click is not marked as handled and normal menu processing may
        // continue.
        return false;
    }

    public SetPrimaryMenuListener(ViewImageClickListener imageListener) {
        this.imageListener = imageListener;
    }
}
