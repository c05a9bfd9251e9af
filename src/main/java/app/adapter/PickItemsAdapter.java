/*
 * Fills pick-list rows from DetailRecord items, following the same binding steps as the pack list
 * but with its own row layout. A non-empty hint is appended to ApiUrls.productFilesUrl, decoded,
 * and re-encoded through URL and URI before Picasso loads it into the row's ImageView. Without a
 * hint, the row gets the placeholder drawable straight from the stored context. Text fields and
 * the flagged check box are copied from the record on every bind.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

import app.model.DetailRecord;
import app.sync.ApiUrls;

public final class PickItemsAdapter extends RecyclerView.Adapter {

    public final ArrayList<DetailRecord> items;
    public Context context;

    public PickItemsAdapter(ArrayList<DetailRecord> items) {

        this.items = items;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        PickItemHolder pickItemHolder = (PickItemHolder) holder;

        // A null hint is checked first, so length() is only called on a non-null value.
        if (items.get(position).hint != null && items.get(position).hint.length() > 0) {

            try {
                // Escaping first keeps decoding well formed. Without it, "+" would decode to a
                // space, and a lone "%" would make URLDecoder throw IllegalArgumentException.
                // Example: "x%y.png" becomes "x%25y.png" and decodes back to "x%y.png".
                String decodedURLAsString = URLDecoder.decode((ApiUrls.productFilesUrl + "/" + items.get(position).hint).replace("+", "%2B").replaceAll("%(?![0-9A-Fa-f]{2})", "%25"), "UTF-8");

                URL url = new URL(decodedURLAsString);
                // Splitting the URL into components and rebuilding a URI re-quotes spaces, percent
                // signs and other illegal characters per component, so "x%y.png" ends the path as
                // "x%25y.png".
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                String s = uri.toASCIIString();
                // Prints the final address to standard output on every bind that has a hint.
                System.out.println("decodedURLAsString:" + s);
                RequestCreator imageReq = Picasso.with(pickItemHolder.productImageView.getContext())
                        .load(s);
                imageReq.placeholder(R.drawable.image_placeholder);
                imageReq.error(R.drawable.image_placeholder);
                imageReq.into(pickItemHolder.productImageView);

            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        } else {
            // context is set in onCreateViewHolder, which RecyclerView calls for a holder before
            // binding it.
            Drawable image = context.getResources().getDrawable(R.drawable.image_placeholder);
            pickItemHolder.productImageView.setImageDrawable(image);
        }

        pickItemHolder.itemNameText.setText(items.get(position).code);
        pickItemHolder.customerText.setText(items.get(position).third);
        pickItemHolder.salesOrderText.setText(items.get(position).fourth);
        pickItemHolder.orderQtyText.setText(items.get(position).ninth);
        // Order quantity and pick quantity both show the ninth field.
        pickItemHolder.pickQtyText.setText(items.get(position).ninth);
        pickItemHolder.statusText.setText(items.get(position).thirteenth);
        pickItemHolder.checkBox.setChecked(items.get(position).flagged);

        // toString turns this into a plain string comparison, so a customer value rendered as the
        // word "null" is cleared.
        if (pickItemHolder.customerText.getText().toString().equals("null")) {
            pickItemHolder.customerText.setText("");
        }

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_create_view_list_item_row, parent, false);
        // Saved for the placeholder lookup in onBindViewHolder.
        context = parent.getContext();
        return new PickItemHolder(itemView);

    }

    /**
     * Holds the row's views, found once by id.
     */
    public final class PickItemHolder extends RecyclerView.ViewHolder {
        public final ImageView productImageView;
        public final CheckBox checkBox;
        public final AppCompatTextView itemNameText;
        public final AppCompatTextView customerText;
        public final AppCompatTextView salesOrderText;
        public final AppCompatTextView orderQtyText;
        public final AppCompatTextView pickQtyText;
        public final AppCompatTextView statusText;

        public PickItemHolder(View view) {
            super(view);
            this.productImageView = view.findViewById(R.id.product_image_view);
            this.itemNameText = view.findViewById(R.id.itemName_tv);
            this.customerText = view.findViewById(R.id.customer);
            this.salesOrderText = view.findViewById(R.id.salesorder);
            this.orderQtyText = view.findViewById(R.id.orderQty);
            this.pickQtyText = view.findViewById(R.id.pickqty);
            this.statusText = view.findViewById(R.id.status);
            this.checkBox = view.findViewById(R.id.chkSelected);
        }
    }
}
