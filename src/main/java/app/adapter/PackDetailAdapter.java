/*
 * Fills RecyclerView rows with packing details for order lines: a product image, the product name,
 * the order number and quantity texts. The context field is captured in onCreateViewHolder and
 * used when binding the placeholder image, so binding depends on a holder having been created by
 * this adapter first.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import app.model.OrderLine;
import app.sync.ApiUrls;

public final class PackDetailAdapter extends RecyclerView.Adapter {
    public final ArrayList<OrderLine> packs;
    /**
     * Set in onCreateViewHolder and read by onBindViewHolder for the placeholder drawable.
     */
    public Context context;

    public PackDetailAdapter(ArrayList<OrderLine> packs) {
        this.packs = packs;
    }

    /**
     * Static, so a holder keeps no reference to the adapter and only caches the row's views.
     */
    public final static class ViewHolder extends RecyclerView.ViewHolder {
        public final  AppCompatTextView productName;
        public final  AppCompatTextView orderNumber;
        public final  AppCompatTextView orderQty;
        public final  AppCompatTextView packQty;
        public final  AppCompatTextView packedQty;
        public final  AppCompatImageView productImage;
        public ViewHolder(View itemView) {
            super(itemView);
            productName =  itemView.findViewById(R.id.productName_tv);
            orderNumber =  itemView.findViewById(R.id.Order_number);
            orderQty =  itemView.findViewById(R.id.order_qty);
            packQty =  itemView.findViewById(R.id.pack_qty);
            packedQty =  itemView.findViewById(R.id.packed_qty);
            productImage = itemView.findViewById(R.id.product_image);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list held by reference, so the adapter reads whatever the caller's
        // list contains at layout time.
        return packs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_packdetail, null);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rHolder, int pos) {

        ViewHolder holder = (ViewHolder) rHolder;

        // Rows with an image path load it through Picasso, with the storage URL as prefix and
        // image_placeholder passed for both drawable arguments; rows without a path get the
        // placeholder directly.
        if (packs.get(pos).imagePath != null) {
            Picasso imageLoader =  Picasso.with(holder.productImage.getContext());
            WidgetUtils.loadImage(new StringBuilder().append(ApiUrls.storageUrl), packs.get(pos).imagePath, imageLoader, R.drawable.image_placeholder, R.drawable.image_placeholder).into(holder.productImage);
        } else {
            ScreenUtils.loadDrawable(context, R.drawable.image_placeholder, holder.productImage);
        }

        // Texts are set straight from the OrderLine fields without formatting; a null field leaves
        // the view empty.
        String name = packs.get(pos).productName;
        holder.productName.setText(name);

        String orderNumber = packs.get(pos).orderNumber;
        holder.orderNumber.setText(orderNumber);

        String orderQty = packs.get(pos).orderQty;
        holder.orderQty.setText(orderQty);

        String packQty = packs.get(pos).packQty;
        holder.packQty.setText(packQty);

        String packedQty = packs.get(pos).packQty;
        holder.packedQty.setText(packedQty);
    }

}
