/*
 * Focus-change listener whose callback ignores both arguments and does nothing.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

public final class EmptyFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean b) {
    }
}
