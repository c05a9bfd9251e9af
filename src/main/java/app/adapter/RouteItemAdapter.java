/*
 * Shows CartItem entries in a RecyclerView, one row_item_route row per item. onCreateViewHolder
 * records the parent's context, which onBindViewHolder later uses for the placeholder image.
 * Binding loads the product image and computes the line amount as quantity times unitPrice. It
 * also builds the display name and code, and sets price focusability and tax visibility from
 * static flags on Activity_OrdersHistory. Several CartItem fields are strings that are parsed as
 * numbers or compared with "true", "null" and "", so their format must match what the bind
 * expects.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.squareup.picasso.Picasso;

import java.io.PrintStream;
import java.util.ArrayList;

import app.cart.CartItem;
import app.sync.ApiUrls;
import app.sync.IntRangeInputFilter;

public final class RouteItemAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference; getItemCount and every bind read it directly.
     */
    public final ArrayList<CartItem> items;

    public final class RouteViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView productImage;
        public final AppCompatTextView amountText;
        public AppCompatTextView itemNameText;
        public final AppCompatEditText priceEdit;
        public final AppCompatCheckBox selectedCheck;
        public final AppCompatTextView upcCodeText;
        public final AppCompatEditText quantityEdit;
        public final LinearLayout taxLayout;

        public RouteViewHolder(View view) {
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
        }
    }

    public RouteItemAdapter(ArrayList<CartItem> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int i) {
        String text;
        AppCompatEditText priceEdit;
        RouteViewHolder routeViewHolder = (RouteViewHolder) viewHolder;
        ArrayList<CartItem> items = this.items;
        // With a non-null imageUrl, storageUrl, the URL and the placeholder id are passed to
        // WidgetUtils.loadImage and the result is loaded into the product image; otherwise the
        // placeholder goes through ScreenUtils.loadDrawable with the context saved at view
        // creation.
        if (items.get(i).imageUrl != null) {
            Picasso imageLoader = Picasso.with(routeViewHolder.productImage.getContext());
            androidx.emoji2.text.WidgetUtils.loadImage(new StringBuilder().append(ApiUrls.storageUrl), items.get(i).imageUrl, imageLoader,
                    R.drawable.image_placeholder, R.drawable.image_placeholder).into(routeViewHolder.productImage);
        } else {
            androidx.activity.ScreenUtils.loadDrawable(this.context, R.drawable.image_placeholder, routeViewHolder.productImage);
        }
        // Writes the image URL to standard output on every bind, including the text "null" when
        // there is none.
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder();
        sb.append("ImageURL:");
        sb.append(items.get(i).imageUrl);
        printStream.println(sb.toString());
        // Both fields are parsed as doubles, so a non-numeric or null value throws; for example,
        // quantity "2" and unitPrice "3.5" give 7.0, which is then formatted with the currency
        // symbol.
        double total = Double.parseDouble(items.get(i).quantity) * Double.parseDouble(items.get(i).unitPrice);
        AppCompatTextView amountText = routeViewHolder.amountText;
        amountText.setText(androidx.activity.ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total));
        // priceEdit shows the quantity re-rendered as a double, so "2" appears as "2.0".
        routeViewHolder.priceEdit.setText(String.valueOf(Double.valueOf(items.get(i).quantity)));
        // A priceTag of "" or the text "null" means no tag; otherwise the tag is appended, so
        // "Milk" with "1L" gives "Milk - 1L".
        if (items.get(i).priceTag.equals("") || items.get(i).priceTag.equals("null")) {
            text = items.get(i).name;
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(items.get(i).name);
            sb2.append(" - ");
            sb2.append(items.get(i).priceTag);
            text = sb2.toString();
        }
        routeViewHolder.itemNameText.setText(text);
        // The code is compared with the text "null", not with a null reference, and is shown as
        // "N/A" in that case.
        if (items.get(i).code.equals("null")) {
            text = "N/A";
        } else {
            text = items.get(i).code;
        }
        routeViewHolder.upcCodeText.setText(text);
        // quantityEdit holds the unitPrice string as it is; the input filter set at the end of
        // this method parses the same string with Integer.parseInt, so a value such as "3.5"
        // throws there even though the Double parse above accepts it.
        routeViewHolder.quantityEdit.setText(items.get(i).unitPrice);
        // Only the exact string "true" ticks the box, and the box is set both ways so that a
        // reused holder does not keep an earlier row's state.
        if (items.get(i).selected.equals("true")) {
            routeViewHolder.selectedCheck.setChecked(true);
        } else {
            routeViewHolder.selectedCheck.setChecked(false);
        }
        // The CartItem itself is stored as the check box tag, so a listener can recover the row's
        // item from the view.
        routeViewHolder.selectedCheck.setTag(items.get(i));
        // The price field accepts focus and taps only when priceEditable is exactly "1".
        if (Activity_OrdersHistory.priceEditable.equals("1")) {
            routeViewHolder.priceEdit.setFocusable(true);
            routeViewHolder.priceEdit.setFocusableInTouchMode(true);
            priceEdit = routeViewHolder.priceEdit;
            priceEdit.setClickable(true);
        } else {
            routeViewHolder.priceEdit.setFocusable(false);
            routeViewHolder.priceEdit.setFocusableInTouchMode(false);
            priceEdit = routeViewHolder.priceEdit;
            priceEdit.setClickable(false);
        }
        if (Activity_OrdersHistory.taxEnabled.equals("1")) {
            routeViewHolder.taxLayout.setVisibility(View.VISIBLE);
        } else {
            routeViewHolder.taxLayout.setVisibility(View.GONE);
        }
        routeViewHolder.taxLayout.setVisibility(View.GONE);
        // Quantity may only be set between 1 and the current quantity
        routeViewHolder.quantityEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(1, Integer.parseInt(items.get(i).unitPrice))});
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View itemView = androidx.appcompat.widget.ViewHelper.inflate(recyclerView, R.layout.row_item_route, recyclerView, false);
        // The context comes from the parent here, so the placeholder path in onBindViewHolder
        // depends on at least one holder having been created first.
        this.context = recyclerView.getContext();
        return new RouteViewHolder(itemView);
    }
}
