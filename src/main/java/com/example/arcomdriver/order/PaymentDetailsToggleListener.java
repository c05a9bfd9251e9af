/*
 * Toggles the payment details section of DetailsHolder on each tap, using paymentDetailsState as a
 * three-valued string. "show" means the section is hidden, and a tap expands it and shows the down
 * arrow. "hide" means the section is open, and a tap collapses it and shows the right arrow. "No"
 * keeps the section collapsed on every tap, and any other non-null value leaves the view
 * unchanged.
 */
package com.example.arcomdriver.order;

import android.view.View;

import com.bmobile.order.R;

public final class PaymentDetailsToggleListener implements View.OnClickListener {
    public final ActivityOrdersDetails.DetailsHolder details;

    public PaymentDetailsToggleListener(ActivityOrdersDetails.DetailsHolder details) {
        this.details = details;
    }

    public final void onClick(View view) {
        // The state names what the next tap will do, not what is currently visible.
        if (this.details.paymentDetailsState.equals("show")) {
            this.details.paymentDetailsArrow.setBackgroundDrawable(this.details.getActivity().getResources().getDrawable(R.drawable.down_arrow_ic));
            this.details.paymentDetailsLayout.setVisibility(View.VISIBLE);
            this.details.paymentDetailsState = "hide";
        } else if (this.details.paymentDetailsState.equals("hide")) {
            this.details.paymentDetailsArrow.setBackgroundDrawable(this.details.getActivity().getResources().getDrawable(R.drawable.ic_rightblack_arrow));
            this.details.paymentDetailsLayout.setVisibility(View.GONE);
            this.details.paymentDetailsState = "show";
        } else if (String.valueOf(this.details.paymentDetailsState).equals("No")) {
            this.details.paymentDetailsArrow.setBackgroundDrawable(this.details.getActivity().getResources().getDrawable(R.drawable.ic_rightblack_arrow));
            this.details.paymentDetailsLayout.setVisibility(View.GONE);
            this.details.paymentDetailsState = "No";
        }

    }
}
