/*
 * Binds OrderLine records to product rows inflated from activity_dorrivan_row. filterList can swap
 * in a new list and redraw every row. onCreateViewHolder inflates a row and DorriVanHolder caches
 * its widgets. onBindViewHolder then fills quantity, stock, image, name, a price taken from region
 * and a four-part description, and attaches a RowCheckListener to the selection check box.
 * OrderLine string fields use the literal text "null" for an absent value, and the currency symbol
 * is read from a static field of Activity_OrdersHistory on each bind.
 */
package app.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.OrderLine;
import app.sync.ApiUrls;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import util.ContactTypeMapper;

public final class DorriVanAdapter extends RecyclerView.Adapter {
    /**
     * Not final so that filterList can point the adapter at a different list; the list passed in
     * is kept as is, not copied.
     */
    public List<OrderLine> items;

    public static final class DorriVanHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final AppCompatTextView nameText;
        public final AppCompatTextView descText;
        public final AppCompatTextView stockText;
        public final AppCompatEditText quantityEdit;
        public final CheckBox checkBox;
        public final AppCompatEditText priceEdit;
        public final AppCompatCheckBox addCheckBox;
        public final LinearLayout taxLayout;

        public DorriVanHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.chkSelected);
            quantityEdit = itemView.findViewById(R.id.MtQty_et);
            imageView = itemView.findViewById(R.id.p1);
            nameText = itemView.findViewById(R.id.p2_tv);
            priceEdit = itemView.findViewById(R.id.p4_tv);
            AppCompatTextView amountText = itemView.findViewById(R.id.mtAmount_tv);
            addCheckBox = itemView.findViewById(R.id.AddchkSelected);
            AppCompatTextView taxText = itemView.findViewById(R.id.mt_UpscCode_tv);
            taxLayout = itemView.findViewById(R.id.tax_ll);
            AppCompatTextView taxAmountText = itemView.findViewById(R.id.itemTax_tv);
            stockText = itemView.findViewById(R.id.mtstock_tv);
            descText = itemView.findViewById(R.id.desc);

        }
    }

    public DorriVanAdapter(ArrayList<OrderLine> items) {
        this.items = items;
    }

    /** Shows the given (searched) products instead of the current ones. */
    public void filterList(ArrayList<OrderLine> filtered) {
        // Only the reference is replaced, so later changes the caller makes to filtered appear
        // here. notifyDataSetChanged makes RecyclerView rebind every visible row, since no
        // finer-grained change is reported.
        this.items = filtered;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set from the parent in onCreateViewHolder and used in onBindViewHolder for the placeholder
     * image, which works because a holder is created before it is bound.
     */
    public Context context;

    @Override
    public DorriVanHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_dorrivan_row, viewGroup, false);
        context = viewGroup.getContext();
        return new DorriVanHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, @SuppressLint("RecyclerView") int position) {
        // Every OrderLine string field compared here must be non-null, because absence is tested
        // against the text "null".
        DorriVanHolder holder = (DorriVanHolder) viewholder;
        String isValue = items.get(position).version;
        holder.quantityEdit.setText(isValue);

        // Stock from size: "null" shows "N/A", and otherwise the value is truncated toward zero,
        // so "7.9" shows "7"; non-numeric text throws NumberFormatException.
        if (items.get(position).size.equals("null")) {
            holder.stockText.setText("N/A");
        } else {
            String valu = items.get(position).size;
            if(valu.equals("null")){
                valu = "0.0";
            }
            double qty = Double.valueOf(valu);
            int tmp = (int) qty;
            String valueStock = String.valueOf(tmp);
            holder.stockText.setText(valueStock);
        }


        boolean checked = items.get(position).enabled;
        holder.checkBox.setChecked(checked);
        holder.checkBox.setTag(items.get(position));
         // A new listener built from this adapter and the bound position replaces any earlier one
         // on a recycled view. The position is fixed at bind time, so it goes stale if rows move
         // without a rebind.
         holder.checkBox.setOnClickListener(new RowCheckListener(DorriVanAdapter.this,position));


        System.out.println("Image---" + ApiUrls.storageUrl + items.get(position).title);

        // A null title shows the placeholder; otherwise the image is requested from the storage
        // URL plus the title, with the placeholder used while loading and on error.
        if (items.get(position).title != null) {
            Picasso imageLoader = Picasso.with(holder.imageView.getContext());
            WidgetUtils.loadImage(ContactTypeMapper.builderOf(ApiUrls.storageUrl),items.get(position).title,imageLoader,R.drawable.image_placeholder,R.drawable.image_placeholder).into(holder.imageView);
        } else {
            ScreenUtils.loadDrawable(context,R.drawable.image_placeholder,holder.imageView);
        }


        System.out.println("===========" + items.get(position).version);
        System.out.println("===========" + items.get(position).region);
        System.out.println("getProduct_name:" + items.get(position).id);
        String name = items.get(position).id;
        // price, discount and status are shown exactly as stored, including the text "null"; only
        // supplier is replaced.
        String cost = items.get(position).price;
        String contPrc = items.get(position).discount;
        String market = items.get(position).supplier;
        String status = items.get(position).status;
        // Region is parsed and printed back as a double, so "5" shows as "5.0" after the currency
        // symbol; "null" or empty text shows "N/A".
        String region = items.get(position).region;
        String priceval;
        if (region.equals("null") || region.isEmpty()) {
            priceval = "N/A";
        } else {
            // A region that is neither "null" nor empty must parse as a number, or Double.valueOf
            // throws NumberFormatException.
            priceval = String.valueOf(Double.valueOf(region));
            priceval = Activity_OrdersHistory.currencySymbol + priceval;
        }
        holder.priceEdit.setText(priceval);
        holder.nameText.setText(name);
        if (market.equals("null")){
            market = "N/A";
        }

        // Example: price "4.99", discount "10", supplier "null" and status "Active" give "4.99 |
        // 10 | N/A | Active".
        String description = cost+" | "+contPrc+" | "+market+" | "+status;
        holder.descText.setText(description);
        holder.addCheckBox.setTag(items.get(position));
        // The tax area is hidden on every row, whatever the tax setting.
        holder.taxLayout.setVisibility(View.GONE);
    }
}
