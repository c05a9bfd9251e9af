/*
 * Click listener whose onClick ignores every click, giving the view's tap no effect.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
