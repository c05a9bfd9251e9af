/*
 * Puts an inflated layout at the front of the activity's content area, sets the shared title text
 * and hides the action bar's own title.
 */
package com.example.arcomdriver.invoice;

import android.content.Context;
import android.view.LayoutInflater;

import app.signin.BaseActivity;

/** How the invoice screens set up their content and title. */
final class InvoiceScreens {
    private InvoiceScreens() {
    }

    /** Shows layout in the screen's content, under title. */
    static void open(BaseActivity activity, int layout, String title) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Index 0 puts the new view before any children contentLayout already holds; inflating
        // with a null root drops the layout's own root layout parameters.
        activity.contentLayout.addView(inflater.inflate(layout, null, false), 0);
        BaseActivity.titleText.setText(title);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
