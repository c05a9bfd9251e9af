/*
 * A click listener that deliberately does nothing when clicked.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class ProductNoOpClickListener implements View.OnClickListener {
    public ProductNoOpClickListener() {
    }

    public void onClick(View view) {
    }
}
