/*
 * Relays a click on whatever view it is attached to into performAction on the held order summary;
 * the clicked view itself is ignored.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ActivityOrdersDetails.OrderSummary owner;
    public ActionClickListener(ActivityOrdersDetails.OrderSummary o){this.owner=o;}

    @Override public void onClick(View p1){
        ActivityOrdersDetails.OrderSummary summary = owner;
        summary.performAction();
    }
}
