/*
 * Adds one digital asset row to the update-product screen on the UI thread. It shows the loading
 * animation, appends a ProductAsset to the activity's list and refreshes the asset adapter;
 * ProductLoadCallback posts one of these per asset entry.
 */
package app.product.callbacks;

import android.annotation.SuppressLint;
import android.view.View;

import app.model.ProductAsset;

public final class AddAssetRunnable implements Runnable {
    public final ProductLoadCallback owner;
    public final String filePath;
    public final String assetName;
    public final String assetType;
    public final Boolean isDefault;

    public AddAssetRunnable(ProductLoadCallback owner, String filePath, String assetName, String assetType, Boolean isDefault) {
        this.owner = owner;
        this.filePath = filePath;
        this.assetName = assetName;
        this.assetType = assetType;
        this.isDefault = isDefault;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        owner.activity.loadingAnimation.setVisibility(View.VISIBLE);
        // isDefault is unboxed, so it must not be null; ProductLoadCallback passes the result of
        // Boolean.valueOf, which never returns null.
        ProductAsset asset = new ProductAsset(filePath, assetName,
                assetType, null, isDefault.booleanValue(), "0");
        owner.activity.productAssets.add(asset);
        owner.activity.assetAdapter.notifyDataSetChanged();
    }
}
