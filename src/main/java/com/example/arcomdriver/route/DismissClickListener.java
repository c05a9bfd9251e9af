package com.example.arcomdriver.route;

import android.app.Dialog;
import android.view.View;

/** Dismisses the captured dialog when the view is clicked. */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissClickListener(Dialog d) { this.dialog = d; }
    /**
     * Closes without saving; selectedProducts is left untouched.
     */
    @Override public void onClick(View v) { dialog.dismiss(); }
}
