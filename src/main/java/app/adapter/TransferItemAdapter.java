/*
 * Lists order items being transferred, with name, packaging, quantity, price and image. Quantity
 * and price text is reformatted with regular expressions before display. The image comes from the
 * storage URL plus the item's path unless that path is empty. The Context is captured when holders
 * are created and used for the placeholder image.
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

import app.cart.OrderItem;
import app.sync.ApiUrls;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class TransferItemAdapter extends RecyclerView.Adapter {

    public final ArrayList<OrderItem> items;
    public Context context;

    public TransferItemAdapter(ArrayList<OrderItem> items) {
        this.items = items;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is bound only for the position it was
        // made for.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dorrivan_listview_rowitem, parent, false);
        context = parent.getContext();
        return new TransferItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransferItemHolder h = (TransferItemHolder) holder;

        // Name and packaging are shown unchanged.
        String AA = items.get(position).productName;
        h.name.setText(AA);
        String BB = items.get(position).packaging;
        h.packageText.setText(BB);
        // Strips only trailing decimal zeros, so "5.0" becomes "5" while "10.05" stays; a null
        // quantity throws.
        String CC = items.get(position).quantity.replaceAll("\\.0+$", "");
        h.quantity.setText(CC);
        // Pads a single decimal to two places, so "12.0" becomes "$12.00" and "12.5" becomes "$12.50".
        String EE = "$" + items.get(position).price.replaceAll("(?<=\\.\\d)$", "0");
        // A price with no decimal point, such as "12", or with two decimal places passes through
        // unchanged apart from the "$".
        h.price.setText(EE);

        // An empty path draws the placeholder; a null imagePath throws NullPointerException at
        // this test.
        if (!items.get(position).imagePath.equals("")) {

            Picasso imageLoader = Picasso.with(h.image.getContext());
            // The storage URL goes into the builder first and the item's path is passed after it,
            // with the placeholder drawable in both drawable slots.
            androidx.emoji2.text.WidgetUtils.loadImage(new StringBuilder().append(ApiUrls.storageUrl), items.get(position).imagePath, imageLoader, R.drawable.image_placeholder, R.drawable.image_placeholder).into(h.image);
        } else {
            androidx.activity.ScreenUtils.loadDrawable(context, R.drawable.image_placeholder, h.image);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class TransferItemHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView name;
        public final AppCompatTextView quantity;
        public final AppCompatTextView price;
        public final AppCompatTextView packageText;
        public final AppCompatImageView image;

        public TransferItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.productName);
            image = view.findViewById(R.id.productImage);

            quantity = view.findViewById(R.id.quantity_);
            price = view.findViewById(R.id.price_);
            packageText = view.findViewById(R.id.package_);
        }
    }
}
