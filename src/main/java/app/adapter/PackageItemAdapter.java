/*
 * Lists the contents of a package, using the same row layout as PickItemAdapter but relabeled for
 * packages. Each bind builds an image address from ApiUrls.productFilesUrl and the record's hint,
 * turns it into a plain ASCII URL and gives it to Picasso. It then fills the text views from the
 * DetailRecord at that position. The Context saved in onCreateViewHolder is used only by the
 * branch that handles a missing hint.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public final class PackageItemAdapter extends RecyclerView.Adapter<PackageItemAdapter.PackageItemViewHolder> {
    public final ArrayList<DetailRecord> items;
    public Context context;

    public PackageItemAdapter(ArrayList<DetailRecord> items) {
        this.items = items;
    }

    @Override
    public final PackageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.pick_view_list_item, parent, false);
        context = parent.getContext();
        return new PackageItemViewHolder(view);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final void onBindViewHolder(PackageItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null or empty hint skips the network request and shows the placeholder at once.
        if (items.get(position).hint != null && items.get(position).hint.length() > 0) {
            try {

                // Before decoding, "+" becomes "%2B" so URLDecoder keeps it as a plus instead of a
                // space. Any "%" not followed by two hex digits becomes "%25" so decode does not
                // reject it. A hint of "a+b 50%.png" becomes "a%2Bb 50%25.png", which decodes back
                // to "a+b 50%.png".
                String decodedURL = URLDecoder.decode((ApiUrls.productFilesUrl+"/"+items.get(position).hint).replace("+", "%2B").replaceAll("%(?![0-9A-Fa-f]{2})", "%25"), "UTF-8");
                URL url = new URL(decodedURL);
                // rebuild through URI so the parts are escaped into a plain ASCII URL
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                        url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                // The multi-argument URI constructor escapes characters that are not allowed in
                // each part, so that path comes out as "a+b%2050%25.png". toASCIIString also
                // escapes non-ASCII characters.
                String decodedURLAsString = uri.toASCIIString();
                System.out.println("decodedURLAsString:"+decodedURLAsString);
                RequestCreator imageRequest=Picasso.with(holder.productImage.getContext())
                        .load(decodedURLAsString);
                // The same drawable shows while the image loads and replaces it if the load fails.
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
        holder.status.setText(items.get(position).tenth);
        // The status row is hidden for packages, though its text is still filled just above.
        holder.statusLayout.setVisibility(View.GONE);
        // These labels override the layout's defaults, which PickItemAdapter leaves in place.
        holder.customerLabel.setText("Package # :");
        // This replaces the note written to the same view above, so the row shows fifth under the
        // package label.
        holder.customer.setText(items.get(position).fifth);
        holder.qtopickLabel.setText("Shipped :");
        holder.orderedLabel.setText("Ordered :");

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class PackageItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView productImage;
        public final AppCompatTextView itemName;
        public final AppCompatTextView customer;
        public final AppCompatTextView salesOrder;
        public final AppCompatTextView orderQty;
        public final AppCompatTextView pickQty;
        public final AppCompatTextView status;
        public final LinearLayout statusLayout;
        public final AppCompatTextView customerLabel;
        public final AppCompatTextView qtopickLabel;
        public final AppCompatTextView orderedLabel;


        public PackageItemViewHolder(View view) {
            super(view);
            this.productImage = view.findViewById(R.id.product_image_view);
            this.itemName = view.findViewById(R.id.itemName_tv);
            this.customer = view.findViewById(R.id.customer);
            this.salesOrder = view.findViewById(R.id.salesorder);
            this.orderQty = view.findViewById(R.id.orderQty);
            this.pickQty = view.findViewById(R.id.pickqty);
            this.status = view.findViewById(R.id.status);
            LinearLayout customerLayout = view.findViewById(R.id.customerLL);
            this.statusLayout = view.findViewById(R.id.statusLL);
            this.customerLabel = view.findViewById(R.id.customerLabel);
            this.qtopickLabel = view.findViewById(R.id.qtopickLabel);
            this.orderedLabel = view.findViewById(R.id.orderedLabel);

        }
    }


}
