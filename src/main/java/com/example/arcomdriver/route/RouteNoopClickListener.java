/*
 * Click listener whose onClick does nothing, so the tap has no effect.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class RouteNoopClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
