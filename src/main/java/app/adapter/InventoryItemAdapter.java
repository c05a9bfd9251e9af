/*
 * Lists priced inventory items with name, image, selling, vendor and customer prices, and the gap
 * between selling and customer price. Prices arrive as text. The vendor price may hold the word
 * "null" and is then shown as zero, while selling and customer price are parsed directly. The
 * Context is taken from the parent when holders are created and is used to draw the placeholder
 * when an item has no image path.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.model.CustomerPricingItem;
import app.sync.ApiUrls;
import app.sync.AppUtils;
import com.squareup.picasso.Picasso;
import util.MessageUtils;

import java.util.ArrayList;

public final class InventoryItemAdapter extends RecyclerView.Adapter {
    public final ArrayList<CustomerPricingItem> items;
    /**
     * Set in onCreateViewHolder; RecyclerView creates a holder before binding it, so this is set
     * by the time onBindViewHolder needs it.
     */
    public Context context;

    public InventoryItemAdapter(ArrayList<CustomerPricingItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_inv_item, parent, false);
        context = parent.getContext();
        return new InventoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InventoryItemHolder h = (InventoryItemHolder) holder;

        h.name.setText(items.get(position).name);

        Double vendor_co = 0.0;
        // The literal text "null" keeps 0.0; any other non-numeric text throws
        // NumberFormatException.
        if (!items.get(position).vendorCost.equals("null")) {
            vendor_co = Double.parseDouble(items.get(position).vendorCost);
        }

        // Selling price has no "null" check, so it must be numeric text or parsing throws.
        double retail = Double.parseDouble(items.get(position).sellingPrice);
        h.selling.setText(androidx.activity.ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, retail));

        double distri = 0.0;
        // A "null" vendor price shows as zero through amountText, while selling and customer
        // prices go through rawAmountText.
        if (!items.get(position).vendorPrice.equals("null")) {
            distri = Double.parseDouble(items.get(position).vendorPrice);
        }
        h.vendor.setText(androidx.activity.ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, distri));

        double spnn = Double.parseDouble(items.get(position).customerPrice);
        h.customer.setText(androidx.activity.ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, spnn));

        // Example: selling "20" and customer "15" give diff 5 and margin_per 25, shown as a
        // percentage and a dollar amount; a selling price of 0 makes the double division yield
        // infinity or NaN rather than throw.
        double diff = Double.parseDouble(items.get(position).sellingPrice) - spnn;
        double margin_per = (diff / Double.parseDouble(items.get(position).sellingPrice)) * 100;
        h.margin.setText("Difference : " + AppUtils.formatAmount(margin_per) + "% |  $" + AppUtils.formatAmount(diff));

        // With an image path, the storage URL and "files/products/" are passed ahead of the path,
        // with the placeholder drawable in both drawable slots; a null path draws the placeholder
        // directly.
        if (items.get(position).imagePath != null) {
            Picasso imageLoader = Picasso.with(h.image.getContext());
            StringBuilder builder = new StringBuilder();
            androidx.emoji2.text.WidgetUtils.loadImage(builder, ((CustomerPricingItem) MessageUtils.appendAndGet(builder, ApiUrls.storageUrl, "files/products/", items, position)).imagePath, imageLoader, R.drawable.image_placeholder, R.drawable.image_placeholder).into(h.image);
        } else {
            androidx.activity.ScreenUtils.loadDrawable(context, R.drawable.image_placeholder, h.image);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class InventoryItemHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView image;
        public final AppCompatTextView name;
        public final AppCompatTextView selling;
        public final AppCompatTextView customer;
        public final AppCompatTextView vendor;
        public final AppCompatTextView margin;

        public InventoryItemHolder(View view) {
            super(view);
            image = view.findViewById(R.id.invp_product_image);
            name = view.findViewById(R.id.invp_name);
            vendor = view.findViewById(R.id.invp_vendor);
            selling = view.findViewById(R.id.invp_selling);
            customer = view.findViewById(R.id.invp_customer);
            margin = view.findViewById(R.id.CustomerMargin_tv);
        }
    }
}
