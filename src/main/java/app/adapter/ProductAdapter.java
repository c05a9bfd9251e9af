/*
 * Shows an order's products in a RecyclerView list, one row per OrderPopupProduct in the list
 * given to the constructor. onCreateViewHolder inflates the row layout and keeps the parent's
 * context. ProductViewHolder caches the row's views, and onBindViewHolder fills them with the
 * name, formatted price, tax rate and quantity. It also sets the product image, loaded with
 * Picasso, or a placeholder when there is no image path.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import com.squareup.picasso.Picasso;
import app.model.OrderPopupProduct;
import app.sync.ApiUrls;
import app.sync.AppUtils;
import util.MessageUtils;

import java.io.PrintStream;
import java.util.ArrayList;

public final class ProductAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the parent's context on each onCreateViewHolder call; onBindViewHolder reads it
     * to fetch the placeholder drawable when a product has no image path.
     */
    public Context context;
    /**
     * Held by reference, so getItemCount and every bind read the list's current contents by
     * position.
     */
    public final ArrayList<OrderPopupProduct> products;

    public ProductAdapter(Context context, ArrayList<OrderPopupProduct> arrayList) {
        this.context = context;
        this.products = arrayList;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only hands a
     * pooled holder back to the same position it was created for.
     */
    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = ViewHelper.inflate(viewGroup, R.layout.activity_orderdetail_popup_list, viewGroup, false);
        this.context = viewGroup.getContext();
        return new ProductViewHolder(inflate);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        productViewHolder.productPriceText.setText("SO " + this.products.get(i).price);
        productViewHolder.productNameText.setText(this.products.get(i).productName);
        AppCompatTextView appCompatTextView = productViewHolder.productPriceText;

        String str = this.products.get(i).price;
        // An empty price shows the fixed text "$ 0.0". Any other value must parse as a double:
        // "12.5" becomes the currency symbol followed by AppUtils.formatAmount(12.5). A
        // non-numeric value throws NumberFormatException out of the bind.
        if (str.equalsIgnoreCase("")) {
            str = "$ 0.0";
        } else {
            str = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(str));
        }
        appCompatTextView.setText(str);
        // The tax rate is compared with the literal text "null", which shows as "0%"; any other
        // value gets a percent sign appended, so "5" shows "5%".
        productViewHolder.productTaxText.setText(this.products.get(i).taxRate.equalsIgnoreCase("null") ? "0%" : MessageUtils.concat(new StringBuilder(), this.products.get(i).taxRate, "%"));
        productViewHolder.productQuantityText.setText(this.products.get(i).quantity);
        String storageUrl = ApiUrls.storageUrl;
        String imageUrl = storageUrl + this.products.get(i).imagePath;
        PrintStream printStream = System.out;
        // The composed imageUrl is only logged; the load below builds its own base from storageUrl
        // plus "files/products/" and passes the path separately.
        printStream.println("getImage:" + this.products.get(i).imagePath);
        printStream.println("I----" + imageUrl);
        // A null imagePath shows the placeholder directly. Otherwise Picasso loads the image into
        // the view, with the same placeholder passed for both drawable arguments of
        // WidgetUtils.loadImage.
        if (this.products.get(i).imagePath != null) {
            Picasso imageLoader = Picasso.with(productViewHolder.productImageView.getContext());
            WidgetUtils.loadImage(ScreenUtils.builderOf(storageUrl, "files/products/"), this.products.get(i).imagePath, imageLoader, R.drawable.image_placeholder, R.drawable.image_placeholder).into(productViewHolder.productImageView);
            return;
        }
        productViewHolder.productImageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.image_placeholder));
    }


    /**
     * Looks up the row's five views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView productNameText;
        public final AppCompatTextView productPriceText;
        public final AppCompatTextView productQuantityText;
        public final AppCompatTextView productTaxText;
        public final ImageView productImageView;

        public ProductViewHolder(View view) {
            super(view);
            this.productTaxText = (AppCompatTextView) view.findViewById(R.id.product_tax);
            this.productPriceText = (AppCompatTextView) view.findViewById(R.id.product_price);
            this.productNameText = (AppCompatTextView) view.findViewById(R.id.product_name);

            this.productImageView = view.findViewById(R.id.product_image_view);
            this.productQuantityText = (AppCompatTextView) view.findViewById(R.id.product_quantity);
        }
    }
}
