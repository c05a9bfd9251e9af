/*
 * Writes one product's details into the summary tab's views on the UI thread, using the values
 * that ProductInfoCallback parsed. Status, product number and name go to static views on
 * ActivityProductDetails and BaseActivity, while the rest go to the fragment reached through the
 * owner callback. Fields holding the text "null" show "N/A", and amounts get the currency symbol
 * and AppUtils formatting. The product image is loaded asynchronously with Picasso.
 */
package com.example.arcomdriver.products;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.signin.BaseActivity;
import app.sync.ApiUrls;
import app.sync.AppUtils;

public final class ProductInfoUpdater implements Runnable {
    public final ProductInfoCallback owner;
    public final String status;
    public final String productNumber;
    public final String productName;
    public final String upcCode;
    public final String className;
    public final String vendorName;
    public final String typeName;
    public final String description;
    public final String brandName;
    public final String vendorCost;
    public final String price;
    public final String imageUrl;

    public ProductInfoUpdater(ProductInfoCallback owner, String status, String productNumber, String productName, String upcCode, String className, String vendorName, String typeName, String description, String brandName, String vendorCost, String price, String imageUrl) {
        this.owner = owner;
        this.status = status;
        this.productNumber = productNumber;
        this.productName = productName;
        this.upcCode = upcCode;
        this.className = className;
        this.vendorName = vendorName;
        this.typeName = typeName;
        this.description = description;
        this.brandName = brandName;
        this.vendorCost = vendorCost;
        this.price = price;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        ActivityProductDetails.csStatusText.setText(status);
        // Only the exact text "Active" is shown in green; every other status, including "Inactive"
        // or "null", is shown in red.
        if (status.equals("Active")) {
            ActivityProductDetails.csStatusText.setText(status);
            ActivityProductDetails.csStatusText.setTextColor(owner.activity.getResources().getColor(R.color.ColorGreen));
        } else {
            ActivityProductDetails.csStatusText.setText(status);
            ActivityProductDetails.csStatusText.setTextColor(owner.activity.getResources().getColor(R.color.ColorRed));
        }
        BaseActivity.productNumberText.setText(productNumber);
        ActivityProductDetails.csEmailText.setText(productName);
        if (upcCode.equals("null")) {
            owner.activity.upsText.setText("N/A");
        } else {
            owner.activity.upsText.setText(upcCode);
        }
        if (className.equals("null")) {
            owner.activity.classText.setText("N/A");
        } else {
            owner.activity.classText.setText(className);
        }
        if (vendorName.equals("null")) {
            owner.activity.vendorText.setText("N/A");
        } else {
            owner.activity.vendorText.setText(vendorName);
        }
        if (typeName.equals("null")) {
            owner.activity.typeText.setText("N/A");
        } else {
            owner.activity.typeText.setText(typeName);
        }
        // Unlike the other fields, description is tested for empty text rather than "null", so a
        // description of "null" is displayed as it is.
        if (description.equals("")) {
            owner.activity.descriptionText.setText("N/A");
        } else {
            owner.activity.descriptionText.setText(description);
        }
        if (brandName.equals("null")) {
            owner.activity.brandText.setText("N/A");
        } else {
            owner.activity.brandText.setText(brandName);
        }
        // A vendor cost or price of "null" shows as "N/A"; vendor cost defaults to "0" only
        // when the price array is empty.
        owner.activity.vendorCostText.setText(vendorCost.equals("null") ? "N/A" : Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(vendorCost)));
        // Price is parsed the same way as vendor cost, so "9.5" becomes the currency symbol
        // followed by AppUtils.formatAmount(9.5).
        owner.activity.sellingCostText.setText(price.equals("null") ? "N/A" : Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(price)));
        // Only a null name skips loading; an empty name still requests the bare products folder
        // path.
        if (imageUrl != null) {
            // The image name is appended to storageUrl under "files/products/" and passed through
            // ApiUrls.resolve before Picasso loads it.
            RequestCreator build = Picasso.with(owner.activity.productImage.getContext()).load(ApiUrls.resolve(ApiUrls.storageUrl + "files/products/" + imageUrl));
            // The same placeholder is used while loading and on error, so a failed download leaves
            // the placeholder in place instead of an empty view.
            build.placeholder(R.drawable.image_placeholder);
            build.error(R.drawable.image_placeholder);
            build.into(owner.activity.productImage);
        }
    }
}
