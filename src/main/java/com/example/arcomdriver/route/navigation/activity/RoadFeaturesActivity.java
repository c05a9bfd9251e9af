/*
 * Lets the user pick road features to avoid, as a list of switches. The names come from the keys
 * of NavUtils' road-feature map, and the "roadFeatures" string-list extra marks which start
 * checked. On back, or on the toolbar's up arrow, the adapter's checked items go back under the
 * same "roadFeatures" key with RESULT_OK.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.ui3.SwitchAdapter;

import app.nav.NavUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class RoadFeaturesActivity extends AppCompatActivity {

    public final HashMap roadFeatureNames = NavUtils.getRoadFeatureNames();
    public Toolbar toolbar;
    public RecyclerView roadFeaturesList;
    public SwitchAdapter switchAdapter;
    public ArrayList<String> selectedFeatures = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        // Read from the adapter when leaving, so every switch change made on screen is returned.
        intent.putStringArrayListExtra("roadFeatures", switchAdapter.checkedItems);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_features);

        // Replaces the empty default list; with no such extra this becomes null and is passed to
        // the adapter as is.
        selectedFeatures = getIntent().getStringArrayListExtra("roadFeatures");
        toolbar = findViewById(R.id.toolbarTB);

        roadFeaturesList = findViewById(R.id.roadFeaturesRV);
        toolbar.setTitle("Avoid road features");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        roadFeaturesList.setHasFixedSize(true);
        roadFeaturesList.setLayoutManager(new LinearLayoutManager(this));

        // The switch labels follow the key order of the HashMap, which the map does not fix.
        switchAdapter = new SwitchAdapter(Arrays.asList((String[]) roadFeatureNames.keySet().toArray(new String[0])), selectedFeatures);

        roadFeaturesList.setAdapter(switchAdapter);

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
