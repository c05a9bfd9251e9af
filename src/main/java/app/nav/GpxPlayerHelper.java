/*
 * Holds a DialogCallback slot; the constructor ignores its activity argument.
 */
package app.nav;

import android.app.Activity;

public final class GpxPlayerHelper {
    public DialogCallback dialog;

    public GpxPlayerHelper(Activity activity) {
    }

    public interface DialogCallback {

    }
}
