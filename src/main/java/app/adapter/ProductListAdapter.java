/*
 * Binds each ProductHistoryItem to a row_productlist row: it turns the server's "null" text into
 * blanks or "N/A", prefixes prices with the order history screen's currency symbol, colours the
 * status, and loads the product image through Picasso. The context field is captured in
 * onCreateViewHolder and then used by every bind for colours and image loading, so binding relies
 * on at least one holder having been created first. items is read on every bind and count, so a
 * caller that swaps or changes it must notify the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.model.ProductHistoryItem;
import app.sync.ApiUrls;
import app.sync.AppUtils;

/**
 * The product list: image, name, price, UPC, vendor and status of each product. items is replaced
 * by the search result while a search is shown.
 */
public final class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {
    /**
     * Read on every bind and count. When the caller replaces or changes this list, it must notify
     * the adapter so the rows match.
     */
    public ArrayList<ProductHistoryItem> items;
    public Context context;

    public ProductListAdapter(ArrayList<ProductHistoryItem> items) {
        this.items = items;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for later binds. Each new holder overwrites it with the parent's context.
        context = parent.getContext();
        return new ProductViewHolder(androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_productlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductHistoryItem item = items.get(position);
        holder.nameText.setText(item.productName);
        // The server sends the text "null" for an empty field.
        holder.priceText.setText(item.price.equals("null") ? "" : Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(item.price)));
        // upc and vendorName must not be Java null, or the bind throws. Only the text "null" is
        // shown as "N/A".
        holder.upcText.setText(item.upc.equals("null") ? "N/A" : item.upc);
        holder.vendorText.setText(item.vendorName.equals("null") ? "N/A" : item.vendorName);
        holder.statusText.setText(item.status);
        // Only the exact text "Active" is green. Any other status, including "active" in lower
        // case, is red.
        holder.statusText.setTextColor(context.getResources().getColor(item.status.equals("Active") ? R.color.ColorGreen : R.color.ColorRed));
        // The image is requested only for a non-null, non-empty path that is not the text "null".
        // The placeholder is also shown while loading and on error.
        if (item.imageUrl != null && !item.imageUrl.equals("null") && !item.imageUrl.isEmpty()) {
            // The path is appended to storageUrl plus "files/products/", and then passed through
            // ApiUrls.resolve before loading.
            Picasso.with(context).load(ApiUrls.resolve(ApiUrls.storageUrl + "files/products/" + item.imageUrl))
                    .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(holder.productImage);
        } else {
            // Set explicitly so that a recycled row does not keep the previous product's image.
            holder.productImage.setImageResource(R.drawable.image_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binds do not search the view tree again.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView productImage;
        public final AppCompatTextView nameText, priceText, upcText, vendorText, statusText;

        public ProductViewHolder(View view) {
            super(view);
            productImage = view.findViewById(R.id.pdl_image);
            nameText = view.findViewById(R.id.pdr_name_tv);
            priceText = view.findViewById(R.id.pdr_price_tv);
            upcText = view.findViewById(R.id.pdl_upc_tv);
            vendorText = view.findViewById(R.id.pdl_vendor_tv);
            statusText = view.findViewById(R.id.pdr_status_tv);
        }
    }
}
