/*
 * Keeps a one-element string array in step with a checkbox, writing "true" or "false" at index 0
 * on each click so the array's owner reads the current choice.
 */
package com.example.arcomdriver.customer;

import android.view.View;
import android.widget.CheckBox;

public final class PrimaryCheckListener implements View.OnClickListener {
    public PrimaryCheckListener(String[] primaryHolder) {
        this.primaryHolder = primaryHolder;
    }

    @Override
    public final void onClick(View clickedView) {
        if (((CheckBox)clickedView).isChecked()) {
            PrimaryCheckListener.this.primaryHolder[0] = "true";
        } else if (!((CheckBox)clickedView).isChecked()) {
            PrimaryCheckListener.this.primaryHolder[0] = "false";
        }

    }

    public final String[] primaryHolder;
}
