/*
 * Lists shipment lines in a RecyclerView, one row per ShipmentItem with the product name, package
 * number, order number, ordered and shipped quantities, and a product image. Rows are inflated
 * from a layout, and their views are found once in a static holder. Binding loads the image first
 * and then copies the text fields. The context captured when a row is created is the one binding
 * uses for the placeholder fallback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.ShipmentItem;
import app.sync.ApiUrls;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class ShipmentDetailAdapter extends RecyclerView.Adapter<ShipmentDetailAdapter.ShipmentViewHolder>{
    public Context context;
    public final ArrayList<ShipmentItem> items;
    public ShipmentDetailAdapter(ArrayList<ShipmentItem> items) {
        this.items = items;
        }
    @Override
    public int getItemCount() {
        return items.size();
        }
    @Override
    public ShipmentDetailAdapter.ShipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so it is not attached here, and RecyclerView
        // attaches it itself.
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shipmentdetail, null);
        context = parent.getContext();
        return new ShipmentViewHolder(view);
        }
    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    public static final  class ShipmentViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView productName;
        public final AppCompatTextView packageNumber;
        public final AppCompatTextView orderNumber;
        public final AppCompatTextView orderedQty;
        public final AppCompatTextView shippedQty;
        public final AppCompatImageView productImage;

        public ShipmentViewHolder(View itemView) {
            super(itemView);

            productName=itemView.findViewById(R.id.productName_tv);
            packageNumber=itemView.findViewById(R.id.package_number);
            orderNumber=itemView.findViewById(R.id.Order_number);
            orderedQty=itemView.findViewById(R.id.ordered_tv);
            shippedQty=itemView.findViewById(R.id.shipped_tv);
            productImage = itemView.findViewById(R.id.product_image);
            } }

    @Override
    public void onBindViewHolder(ShipmentDetailAdapter.ShipmentViewHolder holder, int position) {
        // A non-null path is appended to ApiUrls.storageUrl and loaded by Picasso, which shows the
        // placeholder while loading and on failure. A null path sets the placeholder through
        // ScreenUtils, using the saved context.
        if (items.get(position).productImage != null) {
            Picasso.with(holder.productImage.getContext())
                    .load(ApiUrls.storageUrl+items.get(position).productImage)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(holder.productImage);
        } else {
            ScreenUtils.loadDrawable(context, R.drawable.image_placeholder, holder.productImage);
        }

        holder.productName.setText(items.get(position).productName);
        holder.packageNumber.setText(items.get(position).packageNumber);
        holder.orderNumber.setText(items.get(position).orderNumber);
        // Quantities are shown exactly as given, without trimming a trailing ".0".
        holder.orderedQty.setText(items.get(position).orderedQty);
        holder.shippedQty.setText(items.get(position).shippedQty);

    }

}
