/*
 * Shows the user's current consent state from the map SDK's consent engine and hands the request
 * button's clicks to ActionClickListener.
 */
package com.example.arcomdriver.route.navigation.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bmobile.order.R;
import com.here.sdk.consent.ConsentEngine;
import com.here.sdk.core.errors.InstantiationErrorException;

import app.ui2.ActionClickListener;

/** Shows whether the user has agreed to the map data collection, and asks again on the button. */
public class ConsentStateActivity extends AppCompatActivity {
    public ConsentEngine consentEngine;
    public TextView stateText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_state);
        try {
            // If the engine cannot be created, the activity stops with the SDK's error text.
            consentEngine = new ConsentEngine();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of ConsentEngine failed: " + e.error);
        }
        stateText = findViewById(R.id.consent_state_txt);
        Button requestButton = findViewById(R.id.consent_request_btn);
        requestButton.setOnClickListener(new ActionClickListener(0, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the label is refreshed each time the screen returns to the
        // front.
        stateText.setText("Consent: " + consentEngine.getUserConsentState().name());
    }
}
