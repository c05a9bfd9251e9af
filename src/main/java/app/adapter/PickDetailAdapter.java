/*
 * Lists pick detail rows: product image, name, order number, customer, ordered quantity, quantity
 * to pick, quantity picked and pick status. Each field is copied as text straight from the
 * PickDetail entry into its view, with no parsing. The Context captured in onCreateViewHolder is
 * used only to draw the placeholder when an entry has no image path.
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

import app.model.PickDetail;
import app.sync.ApiUrls;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class PickDetailAdapter extends RecyclerView.Adapter {

    public final ArrayList<PickDetail> items;
    /**
     * Set when a holder is created, which RecyclerView always does before binding it.
     */
    public Context context;

    public PickDetailAdapter(ArrayList<PickDetail> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row's root are not applied
        // from the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pickdetail, null);
        context = parent.getContext();
        return new PickDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickDetailHolder h = (PickDetailHolder) holder;
        String productImg = items.get(position).imagePath;
        // Only null falls back to the placeholder; any other path, empty included, is passed to
        // the loader after the storage URL, with the placeholder drawable in both drawable slots.
        if (productImg != null) {
            Picasso imageLoader = Picasso.with(h.productImage.getContext());
            androidx.emoji2.text.WidgetUtils.loadImage(new StringBuilder().append(ApiUrls.storageUrl), items.get(position).imagePath, imageLoader, R.drawable.image_placeholder, R.drawable.image_placeholder).into(h.productImage);
        } else {
            androidx.activity.ScreenUtils.loadDrawable(context, R.drawable.image_placeholder, h.productImage);
        }

        // The remaining fields are shown exactly as held in the entry, so quantities keep their
        // stored format, for example "5.0".
        String productName = items.get(position).productName;
        h.productName.setText(productName);
        String orderNumber = items.get(position).orderNumber;
        h.orderNumber.setText(orderNumber);
        String customer = items.get(position).customer;
        h.customer.setText(customer);
        String ordered = items.get(position).ordered;
        h.ordered.setText(ordered);
        String pickQty = items.get(position).pickQty;
        h.pickQty.setText(pickQty);
        String picked = items.get(position).picked;
        h.picked.setText(picked);
        String pickStatus = items.get(position).pickStatus;
        h.pickStatus.setText(pickStatus);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, as it reads nothing from the adapter; each view is looked up once here and reused on
     * every bind.
     */
    public static final class PickDetailHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView productName;
        public final AppCompatTextView orderNumber;
        public final AppCompatTextView customer;
        public final AppCompatTextView ordered;
        public final AppCompatTextView pickQty;
        public final AppCompatTextView picked;
        public final AppCompatTextView pickStatus;
        public final AppCompatImageView productImage;

        public PickDetailHolder(View view) {
            super(view);
            productName = view.findViewById(R.id.productName_tv);
            orderNumber = view.findViewById(R.id.orderNumber_tv);
            customer = view.findViewById(R.id.customer_tv);
            ordered = view.findViewById(R.id.ordered_tv);
            pickQty = view.findViewById(R.id.pickQty_tv);
            picked = view.findViewById(R.id.picked_tv);
            pickStatus = view.findViewById(R.id.pickStatus_tv);
            productImage = view.findViewById(R.id.product_image);

        }
    }
}
