package com.example.arcomdriver.order;

import android.view.View;

/**
 * Forwards a click on the action view to the fragment's reloadTimeline().
 */
public final class OrderActionClickListener implements View.OnClickListener {
    public final ActivityOrdersDetails.OrderActionFragment fragment;

    public OrderActionClickListener(ActivityOrdersDetails.OrderActionFragment orderActionFragment) {
        this.fragment = orderActionFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reloadTimeline();
    }
}
