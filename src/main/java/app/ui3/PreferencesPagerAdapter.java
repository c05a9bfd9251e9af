package app.ui3;

import androidx.viewpager2.adapter.FragmentStateAdapter;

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
        // There are 4 pages when the activity has extra pages, otherwise 2.
        return activity.hasExtraPages() ? 4 : 2;
    }
}
