/*
 * Shows or hides the stock section of the pricing fragment, mirroring the warehouse toggle but
 * using stockState, stockArrow and stockLayout. The string names the action the next tap performs.
 * From "show" it expands and switches to "hide"; from "hide" it collapses and switches back; from
 * "No" it collapses and stays put. Any other value, including an empty string, does nothing.
 */
package com.example.arcomdriver.products;

import android.view.View;

import com.bmobile.order.R;

public final class ToggleSecondSectionListener implements View.OnClickListener {

    public final ActivityProductDetails.PricingFragment fragment;

    public ToggleSecondSectionListener(ActivityProductDetails.PricingFragment pricingFragment) {
        this.fragment = pricingFragment;
    }

    @Override
    public final void onClick(View view) {
        // stockState must not be null, since equals is called on it.
        if (this.fragment.stockState.equals("show")) {
            // The arrow drawable comes from the fragment's activity, so a detached fragment cannot
            // toggle.
            this.fragment.stockArrow.setBackgroundDrawable(this.fragment.getActivity().getResources().getDrawable(R.drawable.down_arrow_ic));
            this.fragment.stockLayout.setVisibility(View.VISIBLE);
            this.fragment.stockState = "hide";
        } else if ((this.fragment.stockState.equals("hide")) || (this.fragment.stockState.equals("No"))) {
            this.fragment.stockArrow.setBackgroundDrawable(this.fragment.getActivity().getResources().getDrawable(R.drawable.ic_rightblack_arrow));
            this.fragment.stockLayout.setVisibility(View.GONE);
            // "hide" goes back to "show", "No" stays "No"
            this.fragment.stockState = this.fragment.stockState.equals("hide") ? "show" : "No";
        }
    }
}
