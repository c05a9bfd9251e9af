/*
 * Click handler for a row's edit button that takes no action when tapped.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;

public final class EditNoOpListener implements View.OnClickListener {
    @Override
    public final void onClick(View  v) {
    }
}
