/*
 * Opens the Route360 screen on click and finishes the navigation activity. Pressing back from
 * Route360 therefore does not return to navigation.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.navigation.activity.NavigationActivity;

public final class Route360ClickListener implements View.OnClickListener {
    public final NavigationActivity activity;

    public Route360ClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, Activity_Route360.class));
        this.activity.finish();
    }
}
