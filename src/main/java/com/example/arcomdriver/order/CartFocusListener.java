/*
 * Focus listener that ignores every focus change; the cart binder attaches it to a row's quantity
 * field.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class CartFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View focusView, boolean hasFocus) {
    }
}
