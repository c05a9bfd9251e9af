/*
 * Gives each tab of the preferences pager its title by position from a fixed array, so page order
 * must match Car, Truck, Scooter, Walk. A position of 4 or more throws
 * ArrayIndexOutOfBoundsException.
 */
package app.ui3;

import androidx.annotation.NonNull;

import com.example.arcomdriver.route.navigation.activity.PreferencesActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Names the preferences tabs after the travel mode of each page. */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public static final String[] TITLES = {"Car", "Truck", "Scooter", "Walk"};
    public final PreferencesActivity activity;

    public TabConfigStrategy(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(TITLES[position]);
    }
}
