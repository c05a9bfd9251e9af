/*
 * Click listener that does nothing; GrnRowBinder puts it on a row's layout.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View dialogInterface) {
    }
}
