/*
 * Toggles the order details section of DetailsHolder on each tap, using orderDetailsState as a
 * three-valued string. "show" means the section is hidden, and a tap expands it and shows the down
 * arrow. "hide" means the section is open, and a tap collapses it and shows the right arrow. "No"
 * keeps the section collapsed on every tap, and any other non-null value leaves the view
 * unchanged.
 */
package com.example.arcomdriver.order;

import android.view.View;

import com.bmobile.order.R;

public final class OrderDetailsToggleListener implements View.OnClickListener {
    public final ActivityOrdersDetails.DetailsHolder details;

    public OrderDetailsToggleListener(ActivityOrdersDetails.DetailsHolder details) {
        this.details = details;
    }
    public final void onClick(View view) {
        // The state names what the next tap will do, not what is currently visible.
        if (this.details.orderDetailsState.equals("show")) {
            this.details.orderDetailsArrow.setBackgroundDrawable(this.details.getActivity().getResources().getDrawable(R.drawable.down_arrow_ic));
            this.details.orderDetailsLayout.setVisibility(View.VISIBLE);
            this.details.orderDetailsState = "hide";
        } else if (this.details.orderDetailsState.equals("hide")) {
            this.details.orderDetailsArrow.setBackgroundDrawable(this.details.getActivity().getResources().getDrawable(R.drawable.ic_rightblack_arrow));
            this.details.orderDetailsLayout.setVisibility(View.GONE);
            this.details.orderDetailsState = "show";
        } else if (String.valueOf(this.details.orderDetailsState).equals("No")) {
            this.details.orderDetailsArrow.setBackgroundDrawable(this.details.getActivity().getResources().getDrawable(R.drawable.ic_rightblack_arrow));
            this.details.orderDetailsLayout.setVisibility(View.GONE);
            this.details.orderDetailsState = "No";
        }

    }
}
