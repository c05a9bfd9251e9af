/*
 * Routes a click to one of three actions, chosen by type, and casts target to the class that
 * action needs. Type 0 asks the consent engine for user consent. Type 1 recenters the navigation
 * map. Type 3 hands the view to ConsentActivity.a. Any other type does nothing.
 */
package app.ui2;

import android.view.View;

import com.example.arcomdriver.route.navigation.activity.ConsentStateActivity;
import com.example.arcomdriver.route.navigation.activity.NavigationActivity;
import com.here.sdk.consent.ConsentActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch(this.type) {
            case 0: {
                ((ConsentStateActivity) this.target).consentEngine.requestUserConsent();
                return;
            }
            case 1: {
                NavigationActivity activity = (NavigationActivity) this.target;
                // While navigating, the camera is reset. Otherwise lastOrientation is cleared, so
                // the next two-finger pan in MapCallbackDispatcher records a fresh orientation and
                // zoom.
                if(activity.routeController.navigationActive) {
                    activity.routeController.resetCamera();
                } else {
                    activity.routeController.lastOrientation = null;
                }
                // This hides the recenter button that a two-finger pan makes visible.
                activity.recentercv.setVisibility(View.GONE);
                return;
            }
            case 3: {
                ConsentActivity.a((ConsentActivity) this.target, view);
                return;
            }
        }
    }
}
