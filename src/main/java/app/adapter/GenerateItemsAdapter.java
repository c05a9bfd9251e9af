/*
 * Shows the products of a route invoice, one row per RouteInvoiceItem. Each row has an image, a
 * name, a UPSC code, a price, a quantity, a line amount and a selection checkbox.
 * onCreateViewHolder saves the parent's context, and bind uses it to load the placeholder when an
 * item has no image URL. Whether the price field can be edited comes from the shared
 * Activity_OrdersHistory.allowPriceEdit flag at bind time.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import app.model.RouteInvoiceItem;
import app.sync.ApiUrls;
import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.ArrayList;

public final class GenerateItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set in onCreateViewHolder; the placeholder branch of bind needs it to be set before it runs.
     */
    public Context context;
    public final ArrayList<RouteInvoiceItem> items2;

    public GenerateItemsAdapter(ArrayList<RouteInvoiceItem> arrayList) {
        this.items2 = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items2.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = androidx.appcompat.widget.ViewHelper.inflate(viewGroup, R.layout.generate_row_item, viewGroup, false);
        this.context = viewGroup.getContext();
        return new GenerateItemViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        GenerateItemViewHolder generateItemViewHolder = (GenerateItemViewHolder) holder;
        ArrayList<RouteInvoiceItem> arrayList = this.items2;
        // Only a real null reference goes to the placeholder branch. A literal "null" string still
        // goes to Picasso, as storageUrl followed by the item's URL, with the placeholder drawable
        // passed twice to the helper.
        if (arrayList.get(position).imageUrl != null) {
            Picasso imageLoader = Picasso.with(generateItemViewHolder.productImage.getContext());
            androidx.emoji2.text.WidgetUtils.loadImage(new StringBuilder().append(ApiUrls.storageUrl), arrayList.get(position).imageUrl, imageLoader, R.drawable.image_placeholder, R.drawable.image_placeholder).into(generateItemViewHolder.productImage);
        } else {
            androidx.activity.ScreenUtils.loadDrawable(this.context, R.drawable.image_placeholder, generateItemViewHolder.productImage);
        }
        System.out.println("ImageURL:" + this.items2.get(position).imageUrl);
        // The line amount is quantity times price, parsed from strings; e.g. price "2.5" and
        // quantity "4" give 10.0. A non-numeric value in either field throws
        // NumberFormatException.
        double parseDouble = Double.parseDouble(this.items2.get(position).price);
        double amount = Double.parseDouble(this.items2.get(position).quantity) * parseDouble;
        generateItemViewHolder.amountText.setText(androidx.activity.ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount));
        // Going through Double.valueOf makes the price display normalised, e.g. "5" is shown as
        // "5.0".
        generateItemViewHolder.priceEdit.setText(String.valueOf(Double.valueOf(this.items2.get(position).price)));
        generateItemViewHolder.nameText.setText(this.items2.get(position).name);
        String upscCode = this.items2.get(position).upscCode;
        AppCompatTextView appCompatTextView = generateItemViewHolder.upscCodeText;
        // The literal string "null" is shown as "N/A"; a real null reference would throw here.
        if (upscCode.equals("null")) {
            appCompatTextView.setText("N/A");
        } else {
            appCompatTextView.setText(this.items2.get(position).upscCode);
        }
        generateItemViewHolder.quantityEdit.setText(this.items2.get(position).quantity);
        // Only the exact string "true" checks the box.
        generateItemViewHolder.addCheckBox.setChecked(arrayList.get(position).selected.equals("true"));
        // Stores the row's item on the checkbox, so code that holds only the view can get the item
        // back with getTag.
        generateItemViewHolder.addCheckBox.setTag(arrayList.get(position));
        // The price field accepts focus, touch focus and clicks only when allowPriceEdit is
        // exactly "1"; all three setters use the same test, so they always agree.
        generateItemViewHolder.priceEdit.setFocusable(Activity_OrdersHistory.allowPriceEdit.equals("1"));
        generateItemViewHolder.priceEdit.setFocusableInTouchMode(Activity_OrdersHistory.allowPriceEdit.equals("1"));
        generateItemViewHolder.priceEdit.setClickable(Activity_OrdersHistory.allowPriceEdit.equals("1"));
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public final class GenerateItemViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView productImage;
        public final AppCompatTextView amountText;
        public AppCompatTextView nameText;
        public final AppCompatTextView upscCodeText;
        public final AppCompatEditText priceEdit;
        public final AppCompatCheckBox addCheckBox;
        public final AppCompatEditText quantityEdit;

        public GenerateItemViewHolder(View view) {
            super(view);
            this.productImage = view.findViewById(R.id.product_image_view);
            this.amountText = view.findViewById(R.id.orderAmt_tv);
            LinearLayout taxLayout = view.findViewById(R.id.tax_ll);
            AppCompatTextView subNameText = view.findViewById(R.id.itemSubName_tv);
            this.nameText = view.findViewById(R.id.itemName_tv);
            this.nameText = view.findViewById(R.id.itemName_tv);
            this.priceEdit = view.findViewById(R.id.ItPrice_et);
            this.addCheckBox = view.findViewById(R.id.AddchkSelected);
            this.upscCodeText = view.findViewById(R.id.it_UpscCode_tv);
            this.quantityEdit = view.findViewById(R.id.cart_product_quantity_text_View);
        }
    }
}
