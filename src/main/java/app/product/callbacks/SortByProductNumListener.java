/*
 * Click handler for a sort bottom sheet. It sorts the activity's allProducts list in place with
 * StringOrderComparator(2) and refreshes productAdapter. It then records the sort state as strings
 * on the activity and dismisses the sheet.
 */
package app.product.callbacks;

import android.view.View;

import com.example.arcomdriver.products.Activity_ProductHistory;

import app.customer.callbacks.StringOrderComparator;

public final class SortByProductNumListener implements View.OnClickListener {
    public final Activity_ProductHistory activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public SortByProductNumListener(Activity_ProductHistory activity, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        activity.sortDialogOpen = "true";
        activity.allProducts.sort(new StringOrderComparator(2));
        // Called right after the in-place sort so productAdapter redraws with the new order.
        activity.productAdapter.notifyDataSetChanged();

        activity.sortOrder = "ProductNum_DESC";
        sheet.dismiss();
    }
}
