// A stand-in for the HERE SDK (com.here.sdk.consent.ConsentActivity): only the members this app uses.
package com.here.sdk.consent;

import android.app.Activity;
import android.view.View;

public class ConsentActivity extends Activity {
    /** A click on the consent screen's button (the name the app's dispatcher calls): closes the screen. */
    public static void a(ConsentActivity activity, View view) {
        activity.finish();
    }
}
