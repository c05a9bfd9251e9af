/*
 * Shows every hazardous material name from NavUtils as a list of switches, sorted alphabetically,
 * and returns the switched-on names to the caller. onCreate reads the names chosen earlier from
 * the incoming intent and hands them to SwitchAdapter as the starting selection. Leaving the
 * screen by the back key or the toolbar's up arrow puts the adapter's checkedItems into the result
 * intent with RESULT_OK.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.nav.NavUtils;
import app.ui3.SwitchAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Lets the user pick the hazardous goods a truck carries and hands the checked list back under the
 * "hazardousGoods" extra, the key it also reads.
 */
public class HazardousGoodsActivity extends AppCompatActivity {
    /**
     * A raw HashMap; only its keys are used, as the names shown in the list.
     */
    public final HashMap hazardousMaterialNames = NavUtils.getHazardousMaterialNames();
    public Toolbar toolbar;
    public RecyclerView hazardousGoodsList;
    public SwitchAdapter switchAdapter;
    public ArrayList<String> selectedGoods = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would receive nothing.
        intent.putStringArrayListExtra("hazardousGoods", switchAdapter.checkedItems);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hazardous_goods);
        selectedGoods = getIntent().getStringArrayListExtra("hazardousGoods");
        // The extra is missing when the caller passed no earlier choice, so the screen then starts
        // with nothing switched on.
        if (selectedGoods == null) {
            selectedGoods = new ArrayList<>();
        }
        toolbar = findViewById(R.id.toolbarTB);
        hazardousGoodsList = findViewById(R.id.hazardousGoodsRV);
        toolbar.setTitle("Hazardous goods");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hazardousGoodsList.setHasFixedSize(true);
        hazardousGoodsList.setLayoutManager(new LinearLayoutManager(this));
        // The keys are copied to an array and sorted, so the rows keep the same order on every
        // opening whatever the map's iteration order is.
        String[] names = (String[]) hazardousMaterialNames.keySet().toArray(new String[0]);
        Arrays.sort(names);
        switchAdapter = new SwitchAdapter(Arrays.asList(names), selectedGoods);
        hazardousGoodsList.setAdapter(switchAdapter);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed, so it returns the same result as the back key.
        onBackPressed();
        return true;
    }
}
