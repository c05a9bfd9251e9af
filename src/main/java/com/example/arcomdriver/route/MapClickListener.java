/*
 * Click handler that only writes a fixed message to standard output.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class MapClickListener implements View.OnClickListener {
    public MapClickListener() {
    }

    @Override
    public final void onClick(View view) {
        System.out.println("Mapview clicked");
    }
}
