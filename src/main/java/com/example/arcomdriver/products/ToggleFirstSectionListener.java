/*
 * Shows or hides the warehouse section of the pricing fragment when its header is tapped. The
 * fragment's warehouseState string holds the next action. "show" expands the section with a down
 * arrow and becomes "hide"; "hide" collapses it with a right arrow and becomes "show". "No"
 * collapses it and stays "No". Any other value leaves the screen unchanged.
 */
package com.example.arcomdriver.products;

import android.view.View;

import com.bmobile.order.R;

public final class ToggleFirstSectionListener implements View.OnClickListener {

    public final ActivityProductDetails.PricingFragment fragment;

    public ToggleFirstSectionListener(ActivityProductDetails.PricingFragment pricingFragment) {
        this.fragment = pricingFragment;
    }

    @Override
    public final void onClick(View view) {
        // equals is called on warehouseState, so the field must not be null.
        if (this.fragment.warehouseState.equals("show")) {
            // getActivity() must be non-null here, so the tap only works while the fragment is
            // attached.
            this.fragment.warehouseArrow.setBackgroundDrawable(this.fragment.getActivity().getResources().getDrawable(R.drawable.down_arrow_ic));
            this.fragment.warehouseLayout.setVisibility(View.VISIBLE);
            this.fragment.warehouseState = "hide";
        } else if ((this.fragment.warehouseState.equals("hide")) || (this.fragment.warehouseState.equals("No"))) {
            this.fragment.warehouseArrow.setBackgroundDrawable(this.fragment.getActivity().getResources().getDrawable(R.drawable.ic_rightblack_arrow));
            this.fragment.warehouseLayout.setVisibility(View.GONE);
            // "hide" goes back to "show", "No" stays "No"
            this.fragment.warehouseState = this.fragment.warehouseState.equals("hide") ? "show" : "No";
        }
    }
}
