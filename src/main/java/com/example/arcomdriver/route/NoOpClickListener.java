/*
 * Click handler whose onClick ignores the click and does nothing.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
