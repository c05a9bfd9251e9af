/*
 * A click listener that deliberately does nothing when clicked.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class OrderNoOpClickListener implements View.OnClickListener {
    public OrderNoOpClickListener() {
    }

    public void onClick(View view) {
    }
}
