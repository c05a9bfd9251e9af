/*
 * Binds a list of OrderLine records to order-entry rows inflated from cardview_row, one row per
 * list entry. RecyclerView calls onCreateViewHolder to inflate a row and look up its widgets once
 * in CardViewHolder. It then calls onBindViewHolder to fill those widgets from the line at the
 * given position. Quantity, stock, unit price, line amount, name, minimum-quantity text, image and
 * both check boxes all come from string fields of OrderLine, where the literal text "null" marks
 * an absent value. The currency symbol and tax setting are read from static fields of
 * Activity_OrdersHistory on every bind, so a change there appears the next time a row is rebound.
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

public final class CardViewAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, not a copy made here; getItemCount and every bind read it
     * directly, so the caller must notify the adapter after changing it.
     */
    public List<OrderLine> items;

    /**
     * Caches the row's widgets, looked up once per inflated view, so that binding does not search
     * the view tree again.
     */
    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final AppCompatTextView nameText;
        public final AppCompatTextView amountText;
        public final AppCompatTextView stockText;
        public final AppCompatEditText quantityEdit;
        public final CheckBox checkBox;
        public final AppCompatEditText priceEdit;
        public final AppCompatCheckBox addCheckBox;
        public final AppCompatTextView upscCodeText;
        public final LinearLayout taxLayout;
        public final AppCompatTextView errorText;

        public CardViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.chkSelected);
            quantityEdit = itemView.findViewById(R.id.MtQty_et);
            imageView = itemView.findViewById(R.id.p1);
            nameText = itemView.findViewById(R.id.p2_tv);
            priceEdit = itemView.findViewById(R.id.p4_tv);
            amountText = itemView.findViewById(R.id.mtAmount_tv);
            addCheckBox = itemView.findViewById(R.id.AddchkSelected);
             upscCodeText = itemView.findViewById(R.id.mt_UpscCode_tv);
             taxLayout = itemView.findViewById(R.id.tax_ll);
            AppCompatTextView taxAmountText = itemView.findViewById(R.id.itemTax_tv);
            stockText = itemView.findViewById(R.id.mtstock_tv);
            errorText = itemView.findViewById(R.id.errorText);

        }
    }

    public CardViewAdapter(ArrayList<OrderLine> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set from the parent in onCreateViewHolder; a holder is created before it is bound, so this
     * is set by the time onBindViewHolder uses it for the placeholder image.
     */
    public Context context;

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_row, viewGroup, false);
        context = viewGroup.getContext();
        return new CardViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, @SuppressLint("RecyclerView") int position) {
        CardViewHolder holder = (CardViewHolder) viewholder;
        String isValue = items.get(position).version;
        holder.quantityEdit.setText(isValue);

        if (items.get(position).brand.equals("null")) {
            holder.upscCodeText.setText("N/A");
        } else {
            holder.upscCodeText.setText(items.get(position).brand);
        }

        // Stock comes from size; the text "null" shows "N/A", so the inner check below never sees
        // "null" and the value reaching Double.valueOf is the original size text.
        if (items.get(position).size.equals("null")) {
            holder.stockText.setText("N/A");
        } else {

            String valu = items.get(position).size;
            if(valu.equals("null")){
                valu = "0.0";
            }

            // Decimal stock is truncated toward zero by the int cast: "12.7" shows "12" and "-3.9"
            // shows "-3"; text that is not a number throws NumberFormatException.
            double qty = Double.valueOf(valu);
            int tmp = (int) qty;
            String valueStock = String.valueOf(tmp);
            holder.stockText.setText(valueStock);
        }

        if (items.get(position).brand.equals("null")) {
            holder.upscCodeText.setText("N/A");
        } else {
            holder.upscCodeText.setText(items.get(position).brand);
        }


        boolean checked = items.get(position).enabled;
        holder.checkBox.setChecked(checked);
        // Tagging the check box with its OrderLine lets any code that reads the view's tag recover
        // the row's line.
        holder.checkBox.setTag(items.get(position));

        // The comment is appended straight after "Min Qty." with no space, so "5" reads "Min
        // Qty.5".
        String comment = "Min Qty."+items.get(position).comment;
        holder.errorText.setText(comment);


        System.out.println("Image---" + ApiUrls.storageUrl + items.get(position).title);

        // A null title skips the network loader and shows the placeholder drawable; otherwise the
        // image is requested from the storage URL plus the title, with the placeholder used while
        // loading and on error.
        if (items.get(position).title != null) {
            Picasso imageLoader = Picasso.with(holder.imageView.getContext());
            WidgetUtils.loadImage(ContactTypeMapper.builderOf(ApiUrls.storageUrl),items.get(position).title,imageLoader,R.drawable.image_placeholder,R.drawable.image_placeholder).into(holder.imageView);
        } else {
            ScreenUtils.loadDrawable(context,R.drawable.image_placeholder,holder.imageView);
        }


        System.out.println("" + position + "," + "stList.get(position).getPrice_PerUnit():" + items.get(position).category);
        System.out.println("" + position + "," + "stList.get(position).getProduct_quantity():" + items.get(position).version);
        // Unit price comes from category, with "null" counted as zero.
        String costVal = items.get(position).category;
        if(costVal.equals("null")){
            costVal = "0.00";
        }
        double PricePerUnit = Double.parseDouble(costVal);
        double quantity;
        // an empty quantity counts as one unit
        if(items.get(position).version.equals("")){
            quantity = Double.parseDouble("1");
        }else {
            quantity = Double.parseDouble(items.get(position).version);
        }

        // Example: category "2.5" and version "4" give 10.0; an empty version gives 2.5; category
        // "null" gives 0.0 whatever the quantity. A non-numeric category or version throws
        // NumberFormatException.
        double amount = PricePerUnit * quantity;

        String priceval = String.valueOf(PricePerUnit);
        holder.priceEdit.setText(priceval);

        // The amount and currency symbol are handed to ScreenUtils.rawAmountText, and its result
        // becomes the amount text.
        String total = ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount);
        holder.amountText.setText(total);

        String name;

        // The colour is appended only when it is neither empty nor "null": id "P1" with colour
        // "Red" gives "P1 - Red", otherwise just "P1".
        if(!items.get(position).color.equals("") && !items.get(position).color.equals("null")) {
            name = items.get(position).id + " - " + items.get(position).color;
        }else {
            name =  items.get(position).id ;
        }

        holder.nameText.setText(name);

        String isAdded = items.get(position).inStock;

        // Only the exact text "true" ticks the add box; any other value, including "TRUE", clears
        // it, which also resets a recycled row.
        if(isAdded.equals("true")) {
            holder.addCheckBox.setChecked(true);
        }else {
            holder.addCheckBox.setChecked(false);
        }

        holder.addCheckBox.setTag(items.get(position));


        // The price field cannot take focus or clicks, so the row shows the price without letting
        // it be edited.
        holder.priceEdit.setFocusable(false);
        holder.priceEdit.setClickable(false);
        // The tax layout is shown only when the static tax setting is exactly "1"; any other value
        // hides it and frees its space.
        if (Activity_OrdersHistory.taxSetting.equals("1")) {
            holder.taxLayout.setVisibility(View.VISIBLE);
        } else {
            holder.taxLayout.setVisibility(View.GONE);
        }
    }
}
