package com.example.arcomdriver.order;

import android.view.View;

import com.bmobile.order.R;

// Classe per effettuare un flip sulle frecce all'interno dei dettagli dell'ordine
public final class ToggleDetailsArrowListener implements View.OnClickListener {
    public final ActivityOrdersDetails.DetailsHolder holder;

    // Initializing the variable in the constructor.
    public ToggleDetailsArrowListener(ActivityOrdersDetails.DetailsHolder holder) {
        this.holder = holder;
    }

    // Showing or hiding the details layout and flipping the arrow; a "No" state stays "No".
    @Override
    public void onClick(View v) {
        // The state names the next action: "show" expands and sets "hide", while "hide" collapses
        // and sets "show".
        String str = "show";
        if (this.holder.toggleState.equals(str)) {
            this.holder.arrowView.setBackgroundDrawable(this.holder.getActivity().getResources().getDrawable(R.drawable.down_arrow_ic));
            this.holder.detailsLayout.setVisibility(View.VISIBLE);
            this.holder.toggleState = "hide";
        } else if (this.holder.toggleState.equals("hide") || this.holder.toggleState.equals("No")) {
            this.holder.arrowView.setBackgroundDrawable(this.holder.getActivity().getResources().getDrawable(R.drawable.ic_rightblack_arrow));
            this.holder.detailsLayout.setVisibility(View.GONE);
            if (this.holder.toggleState.equals("hide")) {
                this.holder.toggleState = str;
            }
        }
    }
}
