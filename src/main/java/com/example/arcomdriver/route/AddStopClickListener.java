/*
 * Click handler for the add-stop button; its onClick is empty, so taps do nothing.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class AddStopClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v){}
}
