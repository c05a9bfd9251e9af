/*
 * Copies the checkbox state into the shared one-element holder on every click, "true" when checked
 * and "false" when not, so the holder matches the box after each click.
 */
package com.example.arcomdriver.customer;

import android.view.View;
import android.widget.CheckBox;

public final class ContactPrimaryClickListener implements View.OnClickListener {
    public final String[] primaryHolder;

    public ContactPrimaryClickListener(String[] primaryHolder) {
        this.primaryHolder = primaryHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (((CheckBox) view).isChecked()) {
            this.primaryHolder[0] = "true";
        }
        if (((CheckBox) view).isChecked()) {
            return;
        }
        this.primaryHolder[0] = "false";
    }
}
