/*
 * Fills the product edit screen from values parsed out of a product response, then starts three
 * further requests for the data its pickers need. Numeric text is parsed and shown rounded to
 * whole numbers. Where profit, margin, quantity, minimum quantity or group name holds the text
 * "null", a default is shown instead. The status spinner is bound on the UI thread. A progress
 * indicator is then shown before product masters, product groups and pricing methods are requested
 * with the activity's access token, each answered by its own callback.
 */
package com.example.arcomdriver.products;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.IOException;
import java.text.DecimalFormat;

import app.product.callbacks.OptionsLoadCallback;
import app.product.callbacks.ProductGroupCallback;
import app.product.callbacks.ProductLoadCallback;
import app.product.callbacks.UpdateProductMastersCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import org.json.JSONObject;

public final class AddressEditDialogTask implements Runnable {
    public final ProductLoadCallback holder;
    public final JSONObject json;
    public final String title;
    public final String upcCode;
    public final String cost;
    public final String price;
    public final String listPrice;
    public final String profit;
    public final String margin;
    public final String quantity;
    public final String minimumQuantity;
    public final boolean active;
    public final String imagePath;
    public final String groupName;
    public final String status;

    @Override
    public final void run() {
        System.out.println("jsdata---" + json);
        ProductLoadCallback holder = this.holder;
        holder.activity.titleText.setText(title);
        Activity_UpdateProduct activity = holder.activity;
        activity.upcCodeText.setText(upcCode);
        // The "#" pattern prints no fraction digits, so 12.6 shows as 13; cost, price, list price
        // and minimum quantity all pass through it.
        DecimalFormat df = new DecimalFormat("#");
        activity.priceField.setText(String.valueOf(df.format(Double.valueOf(cost))));
        Double priceValue = Double.valueOf(this.price);
        Double listPriceValue = Double.valueOf(this.listPrice);
        activity.priceText.setText(String.valueOf(df.format(priceValue)));
        activity.costField.setText(String.valueOf(df.format(listPriceValue)));
        // A profit or margin of "null" shows as 0.00.
        double marginValue = margin.equals("null") ? 0 : Double.valueOf(margin);
        // The profit text alone chooses the branch; the margin, already defaulted above, is
        // formatted the same way in both.
        if (!profit.equals("null")) {
            activity.marginProfitText.setText("Margin : " + AppUtils.formatAmount(marginValue) + "% | Profit : $" + AppUtils.formatAmount(Double.valueOf(profit)));
        } else {
            activity.marginProfitText.setText("Margin : " + AppUtils.formatAmount(marginValue) + "% | Profit : $0.00");
        }
        // Quantity is shown as sent, without rounding, whereas minimum quantity below goes through
        // the whole-number format; both show "0" when the text is "null".
        if (quantity.equals("null")) {
            activity.quantityText.setText("0");
        } else {
            activity.quantityText.setText(quantity);
        }
        if (minimumQuantity.equals("null")) {
            activity.minimumQuantityText.setText("0");
        } else {
            Double minimumQuantityValue = Double.valueOf(minimumQuantity);
            activity.minimumQuantityText.setText(String.valueOf(df.format(minimumQuantityValue)));
        }
        // The two buttons are set as a pair so that exactly one of them is checked.
        if (active) {
            activity.activeButton.setChecked(true);
            activity.inactiveButton.setChecked(false);
        } else {
            activity.activeButton.setChecked(false);
            activity.inactiveButton.setChecked(true);
        }
        if (imagePath.equals("")) {
            activity.imagePathText.setText("");
        } else {
            activity.imagePathText.setText(imagePath);
        }
        if (groupName.equals("null")) {
            activity.groupNameText.setText("");
        } else {
            activity.groupNameText.setText(groupName);
        }
        // The adapter is built here but attached inside the posted Runnable, because the spinner
        // is a view and must be changed on the UI thread.
        final ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.spinner_item, activity.statusList);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                holder.activity.statusSpinner.setAdapter(adapter);
                // Any status other than "Inactive", including "null", selects the position of
                // "Active" in statusList.
                if (status.equals("Inactive")) {
                    holder.activity.statusSpinner.setSelection(holder.activity.statusList.indexOf("Inactive"));
                } else {
                    holder.activity.statusSpinner.setSelection(holder.activity.statusList.indexOf("Active"));
                }

            }
        });

        AppUtils.getInstance().showProgress(activity);
        // Each request has its own try block, so an IOException while sending one is printed and
        // the next request is still sent.
        try {
            // Product masters go to UpdateProductMastersCallback; the two option-set requests
            // below differ only in logicalname, productgroup and pricingmethod.
            ApiRequests.getInstance().getWithToken("https://api.orders-service.example/ordersapi/api/v1/order/product/masters", activity.accessToken, new UpdateProductMastersCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            ApiRequests.getInstance().getWithToken("https://api.orders-service.example/ordersapi/api/v1/order/common/optionset?logicalname=productgroup", activity.accessToken, new ProductGroupCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            ApiRequests.getInstance().getWithToken("https://api.orders-service.example/ordersapi/api/v1/order/common/optionset?logicalname=pricingmethod", activity.accessToken, new OptionsLoadCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The constructor only stores its arguments; all parsing and view work waits for run, which
     * reads the strings exactly as given.
     */
    public AddressEditDialogTask(ProductLoadCallback holder, JSONObject json, String title, String upcCode, String cost, String price, String listPrice, String profit, String margin, String quantity, String minimumQuantity, boolean active, String imagePath, String groupName, String status) {
        this.holder = holder;
        this.json = json;
        this.title = title;
        this.upcCode = upcCode;
        this.cost = cost;
        this.price = price;
        this.listPrice = listPrice;
        this.profit = profit;
        this.margin = margin;
        this.quantity = quantity;
        this.minimumQuantity = minimumQuantity;
        this.active = active;
        this.imagePath = imagePath;
        this.groupName = groupName;
        this.status = status;
    }
}
