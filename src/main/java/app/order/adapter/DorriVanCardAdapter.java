/*
 * Binds OrderLine records to rows inflated from cardview_row_dorrivan, showing quantity, stock,
 * image, name, a unit price taken from region and an amount built from that price. The list
 * reference is final, so the adapter always shows the same list object; changes must be made to
 * that list and reported to RecyclerView. onCreateViewHolder inflates the row and records the
 * parent's context for the placeholder image, and DorriVanCardHolder keeps only the widgets the
 * bind fills. The currency symbol is read from Activity_OrdersHistory on each bind.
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

public final class DorriVanCardAdapter extends RecyclerView.Adapter {
    public final List<OrderLine> items;

    public static final class DorriVanCardHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final AppCompatTextView nameText;
        public final AppCompatTextView amountText;
        public final AppCompatTextView stockText;
        public final AppCompatEditText quantityEdit;
        public final AppCompatEditText priceEdit;
        public final LinearLayout taxLayout;

        public DorriVanCardHolder(View itemView) {
            super(itemView);
            CheckBox checkBox = itemView.findViewById(R.id.chkSelected);
            quantityEdit = itemView.findViewById(R.id.MtQty_et);
            imageView = itemView.findViewById(R.id.p1);
            nameText = itemView.findViewById(R.id.p2_tv);
            priceEdit = itemView.findViewById(R.id.p4_tv);
            amountText = itemView.findViewById(R.id.mtAmount_tv);
            AppCompatCheckBox addCheckBox = itemView.findViewById(R.id.AddchkSelected);
            AppCompatTextView upscCodeText = itemView.findViewById(R.id.mt_UpscCode_tv);
            taxLayout = itemView.findViewById(R.id.tax_ll);
            AppCompatTextView taxAmountText = itemView.findViewById(R.id.itemTax_tv);
            stockText = itemView.findViewById(R.id.mtstock_tv);

        }
    }

    public DorriVanCardAdapter(ArrayList<OrderLine> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Context context;

    @Override
    public DorriVanCardHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_row_dorrivan, viewGroup, false);
        context = viewGroup.getContext();
        return new DorriVanCardHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, @SuppressLint("RecyclerView") int position) {
        // The OrderLine string fields compared here must be non-null, because absence is tested
        // against the text "null".
        DorriVanCardHolder holder = (DorriVanCardHolder) viewholder;
        String isValue = items.get(position).version;
        // Quantity is set here first and replaced with "1" below when empty, so a non-empty
        // version is shown exactly as stored.
        holder.quantityEdit.setText(isValue);

        // Stock from size: "null" shows "N/A", and otherwise the value is truncated toward zero,
        // so "12.7" shows "12"; non-numeric text throws NumberFormatException.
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


        System.out.println("Image---" + ApiUrls.storageUrl + items.get(position).title);

        // A null title shows the placeholder; otherwise the image is requested from the storage
        // URL plus the title, with the placeholder used while loading and on error.
        if (items.get(position).title != null) {
            Picasso imageLoader = Picasso.with(holder.imageView.getContext());
            WidgetUtils.loadImage(ContactTypeMapper.builderOf(ApiUrls.storageUrl),items.get(position).title,imageLoader,R.drawable.image_placeholder,R.drawable.image_placeholder).into(holder.imageView);
        } else {
            ScreenUtils.loadDrawable(context,R.drawable.image_placeholder,holder.imageView);
        }

        System.out.println("stList2:" + items.get(position).version);
        // an empty quantity is shown as one unit
        if(items.get(position).version.equals("")){
            holder.quantityEdit.setText("1");
        }
        // A missing ("null") or empty region is shown as a zero price.
        String regionVal = items.get(position).region;
        // Trimming means whitespace-only text such as "  " also counts as empty here.
        if (regionVal.equals("null") || regionVal.trim().isEmpty()) {
            regionVal = "0.0";
        }
        double PricePerUnit = Double.parseDouble(regionVal);

        // The price is shown as a parsed double, so region "3" shows "3.0" with no currency
        // symbol.
        String priceval = String.valueOf(Double.valueOf(regionVal));
        holder.priceEdit.setText(priceval);

        // The amount is the unit price alone, not multiplied by the quantity: region "3" with
        // version "4" passes 3.0 to rawAmountText.
        String total = ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, PricePerUnit);

        holder.amountText.setText(total);

        String name = items.get(position).id;

        holder.nameText.setText(name);


        // The tax area is hidden on every row.
        holder.taxLayout.setVisibility(View.GONE);
    }
}
