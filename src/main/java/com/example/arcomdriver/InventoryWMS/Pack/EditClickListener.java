/*
 * Click handler attached to each tapped row's edit view; onClick takes no action.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;

public class EditClickListener implements View.OnClickListener {

    EditClickListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
