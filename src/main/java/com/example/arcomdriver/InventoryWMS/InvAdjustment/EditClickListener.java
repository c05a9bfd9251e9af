/*
 * Listens for taps on a row's edit icon, with a click handler whose body is empty.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
