/*
 * Renders editable order line items in RecyclerView cards: image, line amount, item name, UPC,
 * price, quantity, selection state and a warning when the quantity exceeds what is available.
 * Binding reads static fields on Activity_OrdersHistory (currencySymbol, taxFlag, yetToPickCount)
 * as shared screen state, so these must be set before rows bind. Each bind detaches the holder's
 * old quantity watcher before writing the quantity text, then attaches a fresh
 * ProductRowQuantityWatcher and a ProductRowFocusListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.cardview.widget.CardView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import app.model.EditableLineItem;
import app.sync.ApiUrls;

public final class ProductRowAdapter extends RecyclerView.Adapter {
    public final ArrayList<EditableLineItem> products;
    /**
     * Taken from the parent in onCreateViewHolder and needed for the colour lookups and the
     * placeholder load during binding.
     */
    public Context context;

    public ProductRowAdapter(ArrayList<EditableLineItem> products) {
        this.products = products;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView productImage;
        public final AppCompatTextView amount;
        public final LinearLayout taxLayout;
        public AppCompatTextView itemName;
        public final AppCompatEditText priceEdit;
        public final AppCompatCheckBox selectCheckBox;
        public final AppCompatTextView upcCode;
        public final AppCompatEditText quantityEdit;
        public final LinearLayout exceedsQtyLayout;
        public final AppCompatImageView tagImage;
        public final  CardView cardView;
        /**
         * The watcher currently attached to quantityEdit, or null before the first bind;
         * onBindViewHolder swaps it on every bind.
         */
        public ProductRowQuantityWatcher quantityWatcher;
        public ViewHolder(final View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image_view);
            amount = itemView.findViewById(R.id.orderAmt_tv);
            taxLayout = itemView.findViewById(R.id.tax_ll);
            AppCompatTextView itemSubName = itemView.findViewById(R.id.itemSubName_tv);
            itemName = itemView.findViewById(R.id.itemName_tv);
            itemName = itemView.findViewById(R.id.itemName_tv);
            priceEdit = itemView.findViewById(R.id.ItPrice_et);
            selectCheckBox = itemView.findViewById(R.id.AddchkSelected);
            upcCode = itemView.findViewById(R.id.it_UpscCode_tv);
            quantityEdit = itemView.findViewById(R.id.cart_product_quantity_text_View);
            tagImage = itemView.findViewById(R.id.tag_img);
            exceedsQtyLayout = itemView.findViewById(R.id.ExceedsQty_tv);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = ViewHelper.inflate(parent, R.layout.row_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override

    public void onBindViewHolder(final RecyclerView.ViewHolder rHolder, @SuppressLint("RecyclerView") int pos) {

        ViewHolder holder = (ViewHolder) rHolder;

        if (products.get(pos).imagePath != null) {
            Picasso imageLoader =  Picasso.with(holder.productImage.getContext());
            WidgetUtils.loadImage(new StringBuilder().append(ApiUrls.storageUrl), products.get(pos).imagePath, imageLoader, R.drawable.image_placeholder, R.drawable.image_placeholder).into(holder.productImage);
        } else {
            ScreenUtils.loadDrawable(context, R.drawable.image_placeholder, holder.productImage);
        }

        // Price and quantity must be numeric strings, since "null" or an empty value makes
        // parseDouble throw NumberFormatException. For example, price 2.5 and quantity 4 give a
        // line amount of 10.0, passed with the currency symbol to ScreenUtils.rawAmountText.
        double p = Double.parseDouble(products.get(pos).price);
        double q = Double.parseDouble(products.get(pos).quantity);
        double m = p * q;

        String price = ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, m);

        holder.amount.setText(price);

        // Round-trips the price through Double so it shows in Java's double form; for example, "3"
        // becomes "3.0".
        String priceTag = String.valueOf(Double.valueOf(products.get(pos).price));
        AppCompatEditText priceEdit = holder.priceEdit;
        priceEdit.setText(priceTag);

        AppCompatTextView itemName = holder.itemName;

        // An empty or literal "null" sub-name shows the item name alone; otherwise the two are
        // joined, so Cola and 500ml give "Cola - 500ml".
        if (products.get(pos).itemSubName.equals("") || products.get(pos).itemSubName.equals("null")) {
            itemName.setText(products.get(pos).itemName);
        } else {
            StringBuilder name = new StringBuilder();
            name.append(products.get(pos).itemName);
            name.append(" - ");
            name.append(products.get(pos).itemSubName);
            itemName.setText(name.toString());
        }

        String upc = products.get(pos).upcCode;
        AppCompatTextView upcCode = holder.upcCode;
        // The literal string "null" marks a missing UPC and is shown as N/A; a real null reference
        // would throw here.
        if (upc.equals("null")) {
            upc = "N/A";
        } else {
            upc = products.get(pos).upcCode;
        }
        upcCode.setText(upc);

        AppCompatEditText quantity = holder.quantityEdit;
        String qty = products.get(pos).quantity;
        // Removing the old watcher before setText keeps this programmatic write from firing it
        // with the new row's text.
        if (holder.quantityWatcher != null) {
            quantity.removeTextChangedListener(holder.quantityWatcher);
        }
        quantity.setText(qty);

        System.out.println("getPriceTag----------" + products.get(pos).priceTag);
        System.out.println("getCustomerpriceid----------" + products.get(pos).customerPriceId);

        View tag = holder.tagImage;
        // priceTag and selected are string flags: only the exact text "true" shows the tag or
        // checks the box, and the else branches clear state left by an earlier bind.
        if (products.get(pos).priceTag.equals("true")) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
        AppCompatCheckBox cb = holder.selectCheckBox;
        if (products.get(pos).selected.equals("true")) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }


        System.out.println("AdaptergetCustomerpriceid_()---" + products.get(pos).customerPriceId);

        // Items with a customer-specific price get a highlighted card
        int serialColor;
        if (products.get(pos).customerPriceId.equals("") || products.get(pos).customerPriceId.equals("null")) {
            serialColor = context.getResources().getColor(R.color.colorWhite);
        } else {
            serialColor = context.getResources().getColor(R.color.ColorBlueList);
        }
        holder.cardView.setCardBackgroundColor(serialColor);

        // The checkbox carries its line item as its tag, so the EditableLineItem can be read back
        // from the view.
        cb.setTag(products.get(pos));

        if (Activity_OrdersHistory.statusFlag.equals("1")) {

        }

        // The price field is made read-only on every bind, whatever the flags.
        priceEdit.setEnabled(false);
        priceEdit.setFocusable(false);
        priceEdit.setFocusableInTouchMode(false);
        priceEdit.setClickable(false);
        // A taxFlag of "1" shows the tax row; any other value hides it.
        if (Activity_OrdersHistory.taxFlag.equals("1")) {
            holder.taxLayout.setVisibility(View.VISIBLE);
        } else {
            holder.taxLayout.setVisibility(View.GONE);
        }

        String qatyObjectStr = products.get(pos).availableQty;

        // A missing available quantity counts as zero, so any positive entered quantity can raise
        // the warning.
        if (qatyObjectStr.equals("null")) {
            qatyObjectStr = "0.0";
        }

        double QatyObject = Double.valueOf(qatyObjectStr);

        double OnTRuckTv = ScreenUtils.textLength(quantity);
        // The available quantity is truncated to an int before comparison: 5.9 available becomes
        // 5, so an entered 5.5 counts as exceeding it.
        int qatyObject2 = (int) QatyObject;
        // Hidden first, so each bind starts without the warning and only the checks below can show
        // it.
        holder.exceedsQtyLayout.setVisibility(View.GONE);
        // Warn when the entered quantity is above the available quantity
        if (OnTRuckTv > 0) {

            // Reached only when ScreenUtils.textLength returns more than zero; the quantity text
            // is then parsed, so a non-numeric entry throws.
            double OnTRuckTvint = Double.parseDouble(quantity.getText().toString().trim());
            if (OnTRuckTvint > 0) {
                double qatyObject2int = Double.parseDouble(String.valueOf(qatyObject2));
                double qatyObject2int22 = Double.parseDouble(quantity.getText().toString().trim());
                if (qatyObject2int < qatyObject2int22) {
                    if (String.valueOf(qatyObject2).length() != 0) {
                        double qatyObjectint2 = Double.parseDouble(String.valueOf(qatyObject2));
                        double OnTRuckTvint2 = Double.parseDouble(quantity.getText().toString().trim());
                        View View1 = holder.exceedsQtyLayout;
                        // The warning also needs the shared yetToPickCount to be "true"; otherwise
                        // it stays hidden even when the quantity exceeds availability.
                        if (qatyObjectint2 < OnTRuckTvint2 && Activity_OrdersHistory.yetToPickCount.equals("true")) {
                            View1.setVisibility(View.VISIBLE);
                        } else {
                            View1.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }

        // The holder keeps its current watcher, and it is removed before the next bind, so a
        // recycled holder's EditText carries only one watcher.
        holder.quantityWatcher = new ProductRowQuantityWatcher(holder, qatyObject2);
        // Attached only after the quantity text is set, so this bind's setText does not reach it;
        // it holds the truncated available quantity used for the warning above.
        quantity.addTextChangedListener(holder.quantityWatcher);
        // Each bind sets a new focus listener, given the adapter, the holder and the position at
        // bind time.
        priceEdit.setOnFocusChangeListener(new ProductRowFocusListener(this, holder,pos));
    }

}
