package com.example.arcomdriver.route;

import android.app.Dialog;
import android.view.View;

/** Dismisses the captured dialog when the view is clicked. */
public final class ClearDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public ClearDismissListener(Dialog d) { this.dialog = d; }
    /**
     * Closes without saving, the same as the toolbar; no row state is reset here.
     */
    @Override public void onClick(View v) { dialog.dismiss(); }
}
