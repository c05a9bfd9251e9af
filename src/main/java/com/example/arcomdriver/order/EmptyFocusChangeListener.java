package com.example.arcomdriver.order;

import android.view.View;

// Focus changes of the quantity input are ignored
public final class EmptyFocusChangeListener implements View.OnFocusChangeListener {

    /**
     * Deliberately does nothing, so focus gain or loss never changes quantity or totals.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {}
}
