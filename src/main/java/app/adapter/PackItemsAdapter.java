/*
 * Binds DetailRecord items to pack-list rows in a RecyclerView, loading a product image with
 * Picasso when the record has a hint. The hint is joined to ApiUrls.productFilesUrl and
 * URL-decoded after escaping '+' and stray '%'. It is then rebuilt through java.net.URI into a
 * percent-encoded ASCII string. Records without a hint get the placeholder drawable from the
 * context that onCreateViewHolder stores, so binding depends on the create step having run. The
 * other record fields go straight into the text views and the check box.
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

public final class PackItemsAdapter extends RecyclerView.Adapter {

    public final ArrayList<DetailRecord> items;
    public Context context;

    public PackItemsAdapter(ArrayList<DetailRecord> items) {

        this.items = items;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        PackItemHolder addsHolder = (PackItemHolder) holder;

        // A null or empty hint skips the network load and takes the placeholder branch.
        if (items.get(position).hint != null && items.get(position).hint.length() > 0) {

            try {
                // Before decoding, "+" becomes "%2B" so it survives as a plus instead of turning
                // into a space. Any "%" not followed by two hex digits becomes "%25" so URLDecoder
                // does not throw. Example: hint "a+b 50%.jpg" becomes "a%2Bb 50%25.jpg" and
                // decodes back to "a+b 50%.jpg" after the base URL.
                String decodedURLAsString = URLDecoder.decode((ApiUrls.productFilesUrl + "/" + items.get(position).hint).replace("+", "%2B").replaceAll("%(?![0-9A-Fa-f]{2})", "%25"), "UTF-8");

                URL url = new URL(decodedURLAsString);
                // The seven-argument URI constructor quotes characters that are illegal in each
                // component, and toASCIIString also escapes non-ASCII ones. For the example, the
                // path ends in "a+b%2050%25.jpg".
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                String s = uri.toASCIIString();
                System.out.println("decodedURLAsString:" + s);
                RequestCreator imageReq = Picasso.with(addsHolder.productImageView.getContext())
                        .load(s);
                // The same placeholder shows while loading and again if the load fails.
                imageReq.placeholder(R.drawable.image_placeholder);
                imageReq.error(R.drawable.image_placeholder);
                imageReq.into(addsHolder.productImageView);

            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        } else {
            Drawable image = context.getResources().getDrawable(R.drawable.image_placeholder);
            addsHolder.productImageView.setImageDrawable(image);
        }

        addsHolder.itemNameText.setText(items.get(position).code);
        addsHolder.customerText.setText(items.get(position).third);
        addsHolder.salesOrderText.setText(items.get(position).fourth);
        addsHolder.orderQtyText.setText(items.get(position).ninth);
        // Both quantity views take the ninth field.
        addsHolder.pickQtyText.setText(items.get(position).ninth);
        addsHolder.statusText.setText(items.get(position).thirteenth);
        addsHolder.checkBox.setChecked(items.get(position).flagged);

        // Compares the view's current CharSequence with "null" and clears the text on a match.
        if (addsHolder.customerText.getText().equals("null")) {
            addsHolder.customerText.setText("");
        }

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pack_create_view_list_item_row, parent, false);
        // Kept for the placeholder branch of onBindViewHolder, which reads resources through it.
        context = parent.getContext();
        return new PackItemHolder(itemView);

    }

    /**
     * Resolves each row view once by id when the row is inflated.
     */
    public final class PackItemHolder extends RecyclerView.ViewHolder {
        public final ImageView productImageView;
        public final CheckBox checkBox;
        public final AppCompatTextView itemNameText;
        public final AppCompatTextView customerText;
        public final AppCompatTextView salesOrderText;
        public final AppCompatTextView orderQtyText;
        public final AppCompatTextView pickQtyText;
        public final AppCompatTextView statusText;

        public PackItemHolder(View view) {
            super(view);
            this.productImageView =  view.findViewById(R.id.product_image_view);
            this.itemNameText =  view.findViewById(R.id.itemName_tv);
            this.customerText =  view.findViewById(R.id.customer);
            this.salesOrderText =  view.findViewById(R.id.salesorder);
            this.orderQtyText =  view.findViewById(R.id.orderQty);
            this.pickQtyText =  view.findViewById(R.id.pickqty);
            this.statusText =   view.findViewById(R.id.status);
            this.checkBox =   view.findViewById(R.id.chkSelected);

        }
    }

}
