/*
 * Shows order detail records as rows with a product image, item code, note, sales order,
 * quantities and status. onCreateViewHolder inflates the row, records the parent's Context and
 * builds an OrderItemHolder. onBindViewHolder loads the image from the storage base URL plus the
 * record's hint, or shows a placeholder, and then fills the text views. The quantity-pick and
 * status sections are hidden on every bind.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.DetailRecord;
import app.sync.ApiUrls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

public final class OrderItemAdapter extends RecyclerView.Adapter
{
    public final ArrayList<DetailRecord> orders;
    /**
     * Set in onCreateViewHolder and read when a record has no image path.
     */
    public Context context;

    public OrderItemAdapter(ArrayList<DetailRecord>itms)
    {
        this.orders = itms;


    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder 
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.pack_create_list_item, parent,
                false);

        this.context = parent.getContext();

        return new OrderItemHolder(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") final int position)
    {
        OrderItemHolder holderObject = (OrderItemHolder) holder;

        // A null or empty hint means there is no image, so the placeholder is used instead of a
        // network load.
        if((orders.get(position).hint!=null)&&(orders.get(position).hint.length()>0))
        {
            try
            {
                String encodedUrl = ApiUrls.storageUrl+"/"+ orders.get(position).hint;
                // Before decoding, "+" becomes "%2B" so that it stays a plus instead of turning
                // into a space. Any "%" not followed by two hex digits becomes "%25" so that
                // URLDecoder does not throw on it. Real escapes such as "%41" still decode, in
                // this case to "A".
                encodedUrl = URLDecoder.decode(encodedUrl.replace("+", "%2B")
                        .replaceAll("%(?![0-9a-fA-F]{2})", "%25"),"UTF-8");

                // Rebuilding the URL through the multi-argument URI constructor re-escapes
                // characters that are illegal in a URI, and toASCIIString also escapes non-ASCII
                // characters. For example, a hint of "img/a b+c.png" decodes to itself and comes
                // out ending in "/img/a%20b+c.png".
                URL url=new URL(encodedUrl);
                String decodedURLAsString=new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                        url.getPort(), url.getPath(), url.getQuery(), url.getRef()).toASCIIString();

                System.out.println("decodedURLAsString:"+decodedURLAsString);
                RequestCreator request = Picasso.with(holderObject.productImage.getContext()).load(decodedURLAsString);
                request.placeholder(R.drawable.image_placeholder);
                request.error(R.drawable.image_placeholder);
                request.into(holderObject.productImage);
            }
            catch (URISyntaxException e)
            {
                throw new RuntimeException(e);
            }
            catch (MalformedURLException e)
            {
                throw new RuntimeException(e);
            }
            catch (UnsupportedEncodingException e)
            {
                throw new RuntimeException(e);
            }
        }
        else
        {
            holderObject.productImage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_placeholder));
        }
        // The code, note, fourth, ninth and thirteenth fields feed the labels. The ninth field
        // fills the order, pick and picked quantity labels alike.
        String name=orders.get(position).code;
        holderObject.itemName.setText(name);
        String customer=orders.get(position).note;
        holderObject.customer.setText(customer);
        String salesOr=orders.get(position).fourth;
        holderObject.salesOrder.setText(salesOr);
        String orderQ=orders.get(position).ninth;
        holderObject.orderQty.setText(orderQ);
        String pickQ=orders.get(position).ninth;
        holderObject.pickQty.setText(pickQ);
        String st=orders.get(position).thirteenth;
        holderObject.status.setText(st);
        String pedQ=orders.get(position).ninth;
        holderObject.pickedQty.setText(pedQ);


        // Both layouts are hidden on every bind, so their contents never show in this list.
        holderObject.quantPickLayout.setVisibility(View.GONE);
        holderObject.statusLayout.setVisibility(View.GONE);

        // A note holding the literal text "null" is shown as empty.
        if (holderObject.customer.getText().toString().equals("null"))
        {
            holderObject.customer.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Finds the row's views once, when the holder is created.
     */
    public final class OrderItemHolder extends RecyclerView.ViewHolder
    {
        public final ImageView productImage;
        public final AppCompatTextView itemName;
        public final AppCompatTextView customer;
        public final AppCompatTextView salesOrder;
        public final AppCompatTextView orderQty;
        public final AppCompatTextView status;
        public final AppCompatTextView pickQty;
        public final AppCompatTextView pickedQty;
        public final LinearLayout quantPickLayout;
        public final LinearLayout statusLayout;

        public OrderItemHolder(final View itemView)
        {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.product_image_view);
            itemName = (AppCompatTextView) itemView.findViewById(R.id.itemName_tv);
            customer = (AppCompatTextView) itemView.findViewById(R.id.customer);
            salesOrder = (AppCompatTextView) itemView.findViewById(R.id.salesorder);
            orderQty = (AppCompatTextView) itemView.findViewById(R.id.orderQty);
            pickQty = (AppCompatTextView) itemView.findViewById(R.id.pickqty);
            status = (AppCompatTextView) itemView.findViewById(R.id.status);
            AppCompatSpinner status_sp = (AppCompatSpinner) itemView.findViewById(R.id.sp_status);
            pickedQty = itemView.findViewById(R.id.pickedQty);
            AppCompatImageView imageViewDelete = (AppCompatImageView) itemView.findViewById(R.id.deleteItem);
            quantPickLayout=itemView.findViewById(R.id.QuantPickLayout);
            statusLayout=itemView.findViewById(R.id.statusLayout);

        }
    }

}
