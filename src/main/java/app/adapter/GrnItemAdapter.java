/*
 * Fills a RecyclerView with GRN product rows showing the name, the delivered, balance and received
 * quantities, and a product image. Each row view is built from a layout, and its views are found
 * once in the holder. Binding reads the GrnItem at the given position and trims a trailing ".0"
 * from each quantity. It then loads the image with Picasso from ApiUrls.storageUrl plus the item's
 * path.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.GrnItem;
import app.sync.ApiUrls;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class GrnItemAdapter extends RecyclerView.Adapter<GrnItemAdapter.GrnItemViewHolder> {
    public Context context;
    public final ArrayList<GrnItem> items;
    public GrnItemAdapter(ArrayList<GrnItem> items) {
        this.items = items;
        }

    public final class GrnItemViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView productImage;
        public final AppCompatTextView productName;
        public final AppCompatTextView deliveredQty;
        public final AppCompatTextView balanceQty;
        public final AppCompatTextView receivedQty;

        public GrnItemViewHolder(View itemView) {
            super(itemView);
            productImage=itemView.findViewById(R.id.productImage);
            productName=itemView.findViewById(R.id.productName);
            deliveredQty=itemView.findViewById(R.id.deliveredQty);
            balanceQty=itemView.findViewById(R.id.balanceQty);
            receivedQty=itemView.findViewById(R.id.reeivedQty);
            }
    }

    @NotNull
    @Override
    public GrnItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = ViewHelper.inflate(parent, R.layout.view_grn_listview_rowitem, parent, false);
        // Saved here for the placeholder fallback in onBindViewHolder. RecyclerView creates a
        // holder before it binds it, so the field is set by the time binding reads it.
        context = parent.getContext();
        return new GrnItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull GrnItemViewHolder holder, int position) {
        // Logs the raw delivered quantity before the ".0" trimming below.
        System.out.println("getOrderQty:"+items.get(position).deliveredQty);
        holder.productName.setText(items.get(position).productName);
        // Only a trailing ".0" is removed, so "2.0" becomes "2" and "10.05" stays as it is.
        holder.deliveredQty.setText(items.get(position).deliveredQty.replaceAll("\\.0$",""));
        holder.balanceQty.setText(items.get(position).balanceQty.replaceAll("\\.0$",""));
        holder.receivedQty.setText(items.get(position).receivedQty.replaceAll("\\.0$",""));
        System.out.println("ImageURL:"+ApiUrls.storageUrl+items.get(position).imageUrl);
        // When there is a path, Picasso shows the placeholder while loading and again if the load
        // fails. A null path skips the network and sets the placeholder through ScreenUtils.
        if (items.get(position).imageUrl != null) {
            Picasso.with(holder.productImage.getContext())
                    .load(ApiUrls.storageUrl + items.get(position).imageUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(holder.productImage);
        } else {
            ScreenUtils.loadDrawable(context, R.drawable.image_placeholder, holder.productImage);
        }
    }

    /**
     * Returning the position makes every row its own view type, so a holder is recycled only for
     * the position it was created for.
     */
    @Override
    public int getItemViewType(int position){
        return position;
        }

    @Override
    public int getItemCount() {
        return items.size();
        }
}
