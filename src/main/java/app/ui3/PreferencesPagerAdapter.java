package app.ui3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.route.preference.RoutePreferenceFragment;

import com.example.arcomdriver.route.navigation.activity.PreferencesActivity;

/**
 * Shows the preferences pages for the hosting activity.
 */
public final class PreferencesPagerAdapter extends FragmentStateAdapter {
    public final PreferencesActivity activity;

    public PreferencesPagerAdapter(PreferencesActivity fragment) {
        super(fragment);
        this.activity = fragment;
    }

    @Override
    public int getItemCount() {
        // There are 4 pages when the activity has extra pages (online), otherwise 2.
        return activity.isOnline() ? 4 : 2;
    }

    /**
     * One settings page a travel mode: the position is the fragment's preferenceType (0 car, 1
     * truck, 2 scooter, 3 pedestrian).
     */
    @Override
    public Fragment createFragment(int position) {
        RoutePreferenceFragment fragment = new RoutePreferenceFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("preferenceType", position);
        fragment.setArguments(arguments);
        return fragment;
    }
}
