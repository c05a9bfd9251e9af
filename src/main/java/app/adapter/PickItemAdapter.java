/*
 * Shows pick-list lines from DetailRecord entries. Each bind loads a product image through Picasso
 * from ApiUrls.storageUrl plus the record's hint, or shows the placeholder when there is no hint.
 * It then writes the record's fields into the row's text views. It shares its row layout with
 * PackageItemAdapter but keeps the layout's own labels and also fills the picked-quantity view.
 * The context field is set when a holder is created, and the branch for a missing hint needs it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.DetailRecord;
import app.sync.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

public final class PickItemAdapter extends RecyclerView.Adapter<PickItemAdapter.PickItemViewHolder> {
    public final ArrayList<DetailRecord> items;
    public Context context;

    public PickItemAdapter(ArrayList<DetailRecord> items) {
        this.items = items;
    }

    @Override
    public final PickItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.pick_view_list_item, parent, false);
        context = parent.getContext();
        return new PickItemViewHolder(view);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final void onBindViewHolder(PickItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null or empty hint means no request is made, and the placeholder is shown directly.
        if (items.get(position).hint != null && items.get(position).hint.length() > 0) {
            try {

                // "+" is turned into "%2B" so a literal plus survives URLDecoder instead of
                // becoming a space. A "%" without two hex digits after it is turned into "%25" so
                // decode does not throw. For example, "x%zz.png" becomes "x%25zz.png" and decodes
                // to "x%zz.png".
                String decodedURL = URLDecoder.decode((ApiUrls.storageUrl + "/" + items.get(position).hint).replace("+", "%2B").replaceAll("%(?![0-9A-Fa-f]{2})", "%25"), "UTF-8");
                URL url = new URL(decodedURL);
                // rebuild through URI so the parts are escaped into a plain ASCII URL
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                        url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                // The URI constructor escapes each part again, so the decoded path "x%zz.png" goes
                // out as "x%25zz.png" and the server gets the literal name.
                String decodedURLAsString = uri.toASCIIString();
                System.out.println("decodedURLAsString:" + decodedURLAsString);
                RequestCreator imageRequest = Picasso.with(holder.productImage.getContext())
                        .load(decodedURLAsString);
                // The placeholder covers both the loading time and a failed load.
                imageRequest.placeholder(R.drawable.image_placeholder);
                imageRequest.error(R.drawable.image_placeholder);
                imageRequest.into(holder.productImage);
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        } else {
            holder.productImage.setImageDrawable(context.getResources().
                    getDrawable(R.drawable.image_placeholder));
        }
        holder.itemName.setText(items.get(position).code);
        holder.customer.setText(items.get(position).note);
        holder.salesOrder.setText(items.get(position).fourth);
        holder.orderQty.setText(items.get(position).ninth);
        holder.pickQty.setText(items.get(position).eleventh);
        // Status comes from thirteenth and the picked quantity from tenth. PackageItemAdapter
        // shows tenth as the status instead.
        holder.status.setText(items.get(position).thirteenth);
        holder.pickedQty.setText(items.get(position).tenth);

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class PickItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView productImage;
        public final AppCompatTextView itemName;
        public final AppCompatTextView customer;
        public final AppCompatTextView salesOrder;
        public final AppCompatTextView orderQty;
        public final AppCompatTextView pickQty;
        public final AppCompatTextView status;
        public final AppCompatTextView pickedQty;

        public PickItemViewHolder(View view) {
            super(view);
            this.productImage = view.findViewById(R.id.product_image_view);
            this.itemName = view.findViewById(R.id.itemName_tv);
            this.customer = view.findViewById(R.id.customer);
            this.salesOrder = view.findViewById(R.id.salesorder);
            this.orderQty = view.findViewById(R.id.orderQty);
            this.pickQty = view.findViewById(R.id.pickqty);
            this.status = view.findViewById(R.id.status);
            this.pickedQty = view.findViewById(R.id.pickedqty);

        }
    }
}
