/*
 * Adapter for an editable order cart. Each row shows an item's image, name with an optional
 * sub-name, UPC, price, quantity and raw total, plus a price tag icon, a selection check box, a
 * customer price highlight, a tax section and an over-stock warning. Item values arrive as strings
 * and are parsed while binding, and static flags on Activity_OrdersHistory decide the currency
 * symbol, whether the price is editable, whether tax shows and whether the stock warning can
 * appear. Each bind swaps in a fresh QuantityWatcher and FocusClearListener for the row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.squareup.picasso.Picasso;

import java.io.PrintStream;
import java.util.ArrayList;

import app.model.EditableLineItem;
import app.sync.ApiUrls;

/**
 * Binds EditableLineItem rows to row_item views. context is only set once k has created a holder, so i
 * must not run before k.
 */
public final class CartItemAdapter extends RecyclerView.Adapter {
    /**
     * Read during binding for the card colors and the placeholder image, so it must already hold a
     * context at that point.
     */
    public Context context;
    public final ArrayList<EditableLineItem> items;

    /**
     * Caches the row's views once per inflated row. The sub-name view is looked up but not kept in
     * a field.
     */
    public final class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView productImage;
        public final AppCompatTextView amountText;
        public AppCompatTextView itemNameText;
        public final AppCompatEditText priceEdit;
        public final AppCompatImageView tagImage;
        public final AppCompatCheckBox selectedCheck;
        public final AppCompatTextView upcCodeText;
        public final AppCompatEditText quantityEdit;
        public final LinearLayout exceedsQtyLayout;
        public final CardView cardView;
        public final LinearLayout taxLayout;
        /**
         * Held per holder so the next bind can detach exactly the watcher this holder added; it is
         * null until the first bind sets it.
         */
        private TextWatcher quantityWatcher;

        public OrderItemViewHolder(View view) {
            super(view);
            this.productImage = (AppCompatImageView) view.findViewById(R.id.product_image_view);
            this.amountText = (AppCompatTextView) view.findViewById(R.id.orderAmt_tv);
            this.taxLayout = (LinearLayout) view.findViewById(R.id.tax_ll);
            AppCompatTextView subNameText = (AppCompatTextView) view.findViewById(R.id.itemSubName_tv);
            this.itemNameText = (AppCompatTextView) view.findViewById(R.id.itemName_tv);
            this.itemNameText = (AppCompatTextView) view.findViewById(R.id.itemName_tv);
            this.priceEdit = (AppCompatEditText) view.findViewById(R.id.ItPrice_et);
            this.selectedCheck = (AppCompatCheckBox) view.findViewById(R.id.AddchkSelected);
            this.upcCodeText = (AppCompatTextView) view.findViewById(R.id.it_UpscCode_tv);
            this.quantityEdit = (AppCompatEditText) view.findViewById(R.id.cart_product_quantity_text_View);
            this.tagImage = (AppCompatImageView) view.findViewById(R.id.tag_img);
            this.exceedsQtyLayout = (LinearLayout) view.findViewById(R.id.ExceedsQty_tv);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
        }
    }

    /**
     * The list is held by reference, so later edits to it show up on the next bind.
     */
    public CartItemAdapter(ArrayList<EditableLineItem> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
        String text;
        AppCompatEditText priceEdit;
        OrderItemViewHolder orderItemViewHolder = (OrderItemViewHolder) viewHolder;
        ArrayList<EditableLineItem> items = this.items;
        if (items.get(i).imageUrl != null) {
            Picasso imageLoader = Picasso.with(orderItemViewHolder.productImage.getContext());
            // The storage base URL and the item's imageUrl are joined, and the same placeholder
            // drawable is shown while loading and on failure.
            androidx.emoji2.text.WidgetUtils.loadImage(new StringBuilder().append(ApiUrls.storageUrl), items.get(i).imageUrl, imageLoader,
                    R.drawable.image_placeholder, R.drawable.image_placeholder).into(orderItemViewHolder.productImage);
        } else {
            // Loading the placeholder through Picasso as well replaces any URL request still
            // pending on this reused image view.
            androidx.activity.ScreenUtils.loadDrawable(this.context, R.drawable.image_placeholder, orderItemViewHolder.productImage);
        }
        // Both strings must parse as numbers or this throws. For example, price "2.5" and quantity
        // "4" give 10.0.
        double total = Double.parseDouble(items.get(i).price) * Double.parseDouble(items.get(i).quantity);
        AppCompatTextView amountText = orderItemViewHolder.amountText;
        // rawAmountText appends the double as it is, so a total of 10 shows as "10.0" after the
        // currency symbol.
        amountText.setText(androidx.activity.ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total));
        // Parsing first gives a normalised number, so "3" is shown as "3.0".
        orderItemViewHolder.priceEdit.setText(String.valueOf(Double.valueOf(items.get(i).price)));
        // The name and sub-name are joined as "Name - Sub" only when a sub-name is present.
        if (items.get(i).subName.equals("") || items.get(i).subName.equals("null")) {
            text = items.get(i).name;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(items.get(i).name);
            sb.append(" - ");
            sb.append(items.get(i).subName);
            text = sb.toString();
        }
        orderItemViewHolder.itemNameText.setText(text);
        // The literal text "null" marks a missing code and is shown as "N/A".
        if (items.get(i).upcCode.equals("null")) {
            text = "N/A";
        } else {
            text = items.get(i).upcCode;
        }
        orderItemViewHolder.upcCodeText.setText(text);
        // Detaching the previous watcher before setText keeps this programmatic change from
        // reaching a watcher built for the item the holder showed earlier.
        orderItemViewHolder.quantityEdit.removeTextChangedListener(orderItemViewHolder.quantityWatcher);
        orderItemViewHolder.quantityEdit.setText(items.get(i).quantity);
        // These prints only write to standard output and change nothing in the row.
        PrintStream printStream = System.out;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("getPriceTag----------");
        sb2.append(items.get(i).priceTag);
        printStream.println(sb2.toString());
        PrintStream printStream2 = System.out;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("getCustomerpriceid----------");
        sb3.append(items.get(i).customerPriceId);
        printStream2.println(sb3.toString());
        // Only the exact string "true" shows the tag. Any other value, including "TRUE", hides it.
        if (items.get(i).priceTag.equals("true")) {
            orderItemViewHolder.tagImage.setVisibility(View.VISIBLE);
        } else {
            orderItemViewHolder.tagImage.setVisibility(View.GONE);
        }
        // selected is held as text, so only exactly "true" checks the box.
        if (items.get(i).selected.equals("true")) {
            orderItemViewHolder.selectedCheck.setChecked(true);
        } else {
            orderItemViewHolder.selectedCheck.setChecked(false);
        }
        PrintStream printStream3 = System.out;
        StringBuilder sb4 = new StringBuilder();
        sb4.append("AdaptergetCustomerpriceid_()---");
        sb4.append(items.get(i).customerPriceId);
        printStream3.println(sb4.toString());
        // Items with a customer price are highlighted
        if (items.get(i).customerPriceId.equals("") || items.get(i).customerPriceId.equals("null")) {
            // An empty string or the literal "null" counts as no customer price and gives a white
            // card; any other value gives the blue one.
            orderItemViewHolder.cardView.setCardBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
        } else {
            orderItemViewHolder.cardView.setCardBackgroundColor(this.context.getResources().getColor(R.color.ColorBlueList));
        }
        // The tag lets a checkbox listener find the item behind this row.
        orderItemViewHolder.selectedCheck.setTag(items.get(i));
        // The price can only be edited when the global flag is exactly "1".
        if (Activity_OrdersHistory.priceEditable.equals("1")) {
            orderItemViewHolder.priceEdit.setFocusable(true);
            orderItemViewHolder.priceEdit.setFocusableInTouchMode(true);
            priceEdit = orderItemViewHolder.priceEdit;
            priceEdit.setClickable(true);
        } else {
            orderItemViewHolder.priceEdit.setFocusable(false);
            orderItemViewHolder.priceEdit.setFocusableInTouchMode(false);
            priceEdit = orderItemViewHolder.priceEdit;
            priceEdit.setClickable(false);
        }
        // The tax section follows the same rule as the price: only the exact flag "1" shows it.
        if (Activity_OrdersHistory.taxEnabled.equals("1")) {
            orderItemViewHolder.taxLayout.setVisibility(View.VISIBLE);
        } else {
            orderItemViewHolder.taxLayout.setVisibility(View.GONE);
        }
        // A missing stock value counts as zero. The stock is then cut to a whole number, so "4.9"
        // becomes 4.
        String stock = items.get(i).stockQty.equals("null") ? "0.0" : items.get(i).stockQty;
        // intValue truncates toward zero, so "4.9" becomes 4 and "-0.5" becomes 0.
        int intValue = Double.valueOf(stock).intValue();
        // Warn when the entered quantity is above the stock quantity
        if (androidx.activity.ScreenUtils.textLength(orderItemViewHolder.quantityEdit) > 0 && Double.parseDouble(orderItemViewHolder.quantityEdit.getText().toString().trim()) > 0.0d && Double.parseDouble(String.valueOf(intValue)) < Double.parseDouble(orderItemViewHolder.quantityEdit.getText().toString().trim()) && String.valueOf(intValue).length() != 0) {
            // Even with the stock below the quantity, the warning stays hidden unless
            // stockWarningEnabled is exactly "true".
            if (Double.parseDouble(String.valueOf(intValue)) >= Double.parseDouble(orderItemViewHolder.quantityEdit.getText().toString().trim()) || !Activity_OrdersHistory.stockWarningEnabled.equals("true")) {
                orderItemViewHolder.exceedsQtyLayout.setVisibility(View.GONE);
            } else {
                orderItemViewHolder.exceedsQtyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            orderItemViewHolder.exceedsQtyLayout.setVisibility(View.GONE);
        }
        // A new watcher is added on every bind. The watcher from an earlier bind of a reused holder
        // is removed before the quantity text is set.
        orderItemViewHolder.quantityWatcher = new QuantityWatcher(orderItemViewHolder, intValue);
        // The watcher is built with the truncated stock intValue from this bind.
        orderItemViewHolder.quantityEdit.addTextChangedListener(orderItemViewHolder.quantityWatcher);
        // setOnFocusChangeListener keeps a single listener, so this replaces the one from the
        // holder's previous bind; it carries this adapter, the holder and the bound position.
        orderItemViewHolder.priceEdit.setOnFocusChangeListener(new FocusClearListener(this, orderItemViewHolder, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Captures the parent's context for use by later binds.
        View itemView = androidx.appcompat.widget.ViewHelper.inflate(recyclerView, R.layout.row_item, recyclerView, false);
        // context is assigned after inflation and before the holder is returned, so it is set by
        // the time RecyclerView binds that holder.
        this.context = recyclerView.getContext();
        return new OrderItemViewHolder(itemView);
    }
}
