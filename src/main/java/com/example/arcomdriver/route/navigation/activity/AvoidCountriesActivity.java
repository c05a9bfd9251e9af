/*
 * Lets the user pick which countries to avoid. The choices are a switch list built from the keys
 * of NavUtils.getCountryNameMap(), and the switches named in the incoming "countries" extra start
 * checked. Leaving the screen, by back or by up, returns the adapter's checkedItems under the same
 * "countries" key with RESULT_OK.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.SwitchAdapter;
import app.customer.callbacks.StringOrderComparator;
import app.nav.NavUtils;

import app.signin.BaseActivity;
import com.bmobile.order.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AvoidCountriesActivity extends BaseActivity {
    public final HashMap countryNameMap = NavUtils.getCountryNameMap();
    public SwitchAdapter countryAdapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * onCreate replaces this empty list with the caller's "countries" extra. That becomes null
     * when the extra is absent, and it is handed to the adapter as the initial checked set.
     */
    public ArrayList<String> avoidedCountries = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        // The adapter's own checkedItems list is returned, not a copy made here, so it holds every
        // toggle the user made on this screen.
        intent.putStringArrayListExtra("countries", countryAdapter.checkedItems);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so the result Intent is set on both exit
        // paths.
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avoid_countries);
        avoidedCountries = getIntent().getStringArrayListExtra("countries");
        this.toolbar = findViewById(R.id.toolbarTB);
        this.recyclerView = findViewById(R.id.countriesRV);
        toolbar.setTitle("Avoid countries");
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Arrays.asList gives a fixed-size list backed by the copied key array. In-place sort
        // works on it, but adding or removing keys would throw.
        List<String> keys = Arrays.asList((String[])countryNameMap.keySet().toArray(new String[0]));
        keys.sort(new StringOrderComparator(3));
        countryAdapter = new SwitchAdapter(keys, avoidedCountries);
        recyclerView.setAdapter(countryAdapter);
    }
}
