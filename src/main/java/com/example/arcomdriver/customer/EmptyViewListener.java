package com.example.arcomdriver.customer;

import android.view.View;

import app.adapter.RowBinder;

/**
 * A row binder whose clear and bind steps do nothing.
 */
public final class EmptyViewListener implements RowBinder {
    @Override
    public void clear() {

    }

    @Override
    public void bindView(View view, int i) {
    }
}
