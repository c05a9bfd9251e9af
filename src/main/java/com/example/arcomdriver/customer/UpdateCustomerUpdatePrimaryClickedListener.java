/*
 * Writes a tapped check box's state as "true" or "false" into the caller's one-element array, so
 * the caller can read it later.
 */
package com.example.arcomdriver.customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class UpdateCustomerUpdatePrimaryClickedListener implements View.OnClickListener {
       /**
        * Shared with the creator; only index 0 is written, so the array needs at least one slot.
        */
       public final String[] error11;

        public UpdateCustomerUpdatePrimaryClickedListener(String[] error11) {
            this.error11 = error11;
        }

        @Override
        public final void onClick(View v) {

            // The cast requires the clicked view to be a CheckBox; any other view throws
            // ClassCastException.
            CompoundButton block = (CheckBox) v;
            if (block.isChecked()) {
                error11[0] = "true";
            } else if(!block.isChecked()) {
                error11[0] = "false";
            }


        }
    }
