/*
 * Click listener that dismisses the AlertDialog passed to its constructor; TimelineResponseTask
 * attaches it to the close image of the plain timeline dialog.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class TimelineDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public TimelineDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
