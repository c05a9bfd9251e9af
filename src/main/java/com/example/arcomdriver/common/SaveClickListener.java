/*
 * A save button handler whose click does nothing.
 */
package com.example.arcomdriver.common;

import android.view.View;

public final class SaveClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {

    }
}
