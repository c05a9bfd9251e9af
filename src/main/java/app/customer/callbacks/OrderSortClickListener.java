/*
 * Sort option in the pricing screen's bottom sheet. It sorts the activity's orders list in place
 * with SortComparator mode 0, refreshes the adapter, records the sort as "OrderNum_ASC" and sets
 * the sheet flag to "true", then closes the sheet.
 */
package app.customer.callbacks;

import android.view.View;

import com.example.arcomdriver.customer.ActivityCustomerPricing;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OrderSortClickListener implements View.OnClickListener {

    public final BottomSheetDialog bottomSheet;
    public final ActivityCustomerPricing pricing;

    public OrderSortClickListener(ActivityCustomerPricing pricing, BottomSheetDialog bottomSheet) {
        this.pricing = pricing;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        pricing.sortSheetShown = "true";
        pricing.orders.sort(new SortComparator(0));
        pricing.pricingAdapter.notifyDataSetChanged();
        pricing.sortOrder = "OrderNum_ASC";
        bottomSheet.dismiss();
    }
}
