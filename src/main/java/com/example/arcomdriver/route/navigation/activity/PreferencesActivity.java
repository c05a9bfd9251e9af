/*
 * Shows the app's preference pages in a ViewPager2 under a toolbar, with tabs kept in step with
 * the pages by a TabLayoutMediator using TabConfigStrategy. Leaving by back or by the toolbar's up
 * arrow returns RESULT_OK to the caller with an empty intent.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.bmobile.order.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui3.PreferencesPagerAdapter;

import app.ui3.TabConfigStrategy;

import app.nav.AppPreferences;
import app.nav.NavUtils;

public class PreferencesActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;
    public Toolbar toolbar;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    /**
     * True only when an active network exists, is connected, and the app is not set to offline
     * mode; no active network gives a null NetworkInfo and so false.
     */
    public final boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected() && !AppPreferences.instance.isOfflineMode());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);

        toolbar = findViewById(R.id.toolbarTB);
        viewPager = findViewById(R.id.viewPagerVP);
        tabLayout = findViewById(R.id.tabLayoutTL);
        toolbar.setTitle("Preferences");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        viewPager.setAdapter(new PreferencesPagerAdapter(this));


        TabConfigStrategy tabStrategy = new TabConfigStrategy(this);
        new TabLayoutMediator(tabLayout, viewPager, tabStrategy).attach();

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public final void onBackPressed() {
        NavUtils.showKeyboard(this);
        Intent intent = new Intent();
        // The result is set before the superclass finishes the activity, because a result set
        // after finishing does not reach the caller.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

}
