package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Toolbar back arrow handler; it closes the dialog just as Cancel does.
 */
public final class NavigateBackListener implements View.OnClickListener {
    public final b_2 dialog;

    public NavigateBackListener(b_2 dialogBuilder) {
        dialog = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
