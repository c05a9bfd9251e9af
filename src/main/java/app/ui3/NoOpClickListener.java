/*
 * Click listener whose onClick returns at once, so a click on the view it is attached to has no
 * effect.
 */
package app.ui3;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        return;
    }
}
