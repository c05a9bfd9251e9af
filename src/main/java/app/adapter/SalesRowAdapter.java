/*
 * Binds each SerialRecord as a sales line card: quantity from mode, code from source, unit price
 * from owner, a negated line amount, a subtitle built from kind and extraA, and two check boxes
 * driven by dirty and tag. Images load through Picasso from the storage base address joined with
 * path, and a null path shows a placeholder instead. Shared flags on Activity_OrdersHistory decide
 * whether the price can be edited and whether the tax block shows, so those flags must be set
 * before rows bind. Clicks on the select box go to LineCheckListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SerialRecord;
import app.sync.ApiUrls;
import com.squareup.picasso.Picasso;
import util.ContactTypeMapper;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates cardview_salesrow rows and binds product data and listeners.
 */
public final class SalesRowAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Holds the list passed to the constructor, not a copy; getItemCount and every bind read it
     * directly.
     */
    public List<SerialRecord> items;

    /**
     * Context is not set here; it stays null until the first row is created.
     */
    public SalesRowAdapter(ArrayList<SerialRecord> items2) {
        this.items = items2;
    }

    /**
     * Caches one row's views so binding does not repeat findViewById; the item tax view is looked
     * up but not kept.
     */
    public static final class SalesRowHolder extends RecyclerView.ViewHolder {
        /**
         * Driven by the record's dirty flag; addCheckBox is driven by its tag text instead.
         */
        public final CheckBox selectBox;
        public final AppCompatEditText quantityField;
        public final AppCompatImageView productImage;
        public final AppCompatTextView subtitleText;
        public final AppCompatEditText priceField;
        public final AppCompatTextView amountText;
        public final AppCompatCheckBox addCheckBox;
        public final AppCompatTextView codeText;
        public final LinearLayout taxLayout;

        public SalesRowHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.chkSelected);
            this.quantityField = (AppCompatEditText) view.findViewById(R.id.MtQty_et);
            this.productImage = (AppCompatImageView) view.findViewById(R.id.p1);
            this.subtitleText = (AppCompatTextView) view.findViewById(R.id.p2_tv);
            this.priceField = (AppCompatEditText) view.findViewById(R.id.p4_tv);
            this.amountText = (AppCompatTextView) view.findViewById(R.id.mtAmount_tv);
            this.addCheckBox = (AppCompatCheckBox) view.findViewById(R.id.AddchkSelected);
            this.codeText = (AppCompatTextView) view.findViewById(R.id.mt_UpscCode_tv);
            this.taxLayout = (LinearLayout) view.findViewById(R.id.tax_ll);
            AppCompatTextView itemTaxText = (AppCompatTextView) view.findViewById(R.id.itemTax_tv);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Inflates with a null parent, so the root layout's size params from the XML are not
        // applied to the row.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.cardview_salesrow, (ViewGroup) null);
        // Context is captured only once a row is created; it stays null until then and is read
        // later to load the placeholder image.
        this.context = recyclerView.getContext();
        return new SalesRowHolder(inflate);
    }

    @SuppressLint({"RecyclerView"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SalesRowHolder holder = (SalesRowHolder) viewHolder;
        SerialRecord cartItem = this.items.get(i);
        String mode = cartItem.mode;
        // The mode text is shown as the quantity and is parsed as a number further down, so it
        // must be numeric.
        holder.quantityField.setText(mode);

        // Comparing with the literal "null" catches a missing code stored as text; a real null
        // source would throw here.
        if (cartItem.source.equals("null")) {
            holder.codeText.setText("N/A");
        } else {
            holder.codeText.setText(cartItem.source);
        }

        if (cartItem.source.equals("null")) {
            holder.codeText.setText("N/A");
        } else {
            holder.codeText.setText(cartItem.source);
        }

        // setTag stores the record on the view, so code that has only the view can reach the row's
        // data.
        holder.selectBox.setChecked(cartItem.dirty);
        holder.selectBox.setTag(cartItem);
        // The position is captured at bind time, so the listener keeps pointing at this index even
        // if rows later move.
        holder.selectBox.setOnClickListener(new LineCheckListener(this, i, holder, i));

        // Prints the full image address on every bind, even when path is null.
        System.out.println("Image---" + ApiUrls.storageUrl + this.items.get(i).path);

        String path = this.items.get(i).path;
        AppCompatImageView imageView = holder.productImage;
        // Only a null path uses the placeholder branch. Any non-null path, including an empty one,
        // goes through the Picasso loader, with the placeholder resources passed along.
        if (path != null) {
            Picasso loader = Picasso.with(imageView.getContext());
            androidx.emoji2.text.WidgetUtils.loadImage(ContactTypeMapper.builderOf(ApiUrls.storageUrl), this.items.get(i).path, loader,
                    R.drawable.image_placeholder, R.drawable.image_placeholder)
                    .into(imageView);
        } else {
            androidx.activity.ScreenUtils.loadDrawable(this.context, R.drawable.image_placeholder, imageView);
        }

        // Quantity comes from mode and unit price from owner; both must be numeric text or
        // parseDouble throws and the bind fails. Example: mode "3" and owner "2.5" give an amount
        // of 7.5.
        double parseDouble = Double.parseDouble(this.items.get(i).mode);
        double parseDouble2 = Double.parseDouble(this.items.get(i).owner) * parseDouble;

        // The owner text is parsed and printed back as a double, so "2.50" shows as "2.5" and "3"
        // shows as "3.0".
        holder.priceField.setText(String.valueOf(Double.valueOf(this.items.get(i).owner)));

        // The amount text starts with a minus sign, followed by the currency symbol and the line
        // total.
        StringBuilder sb = new StringBuilder("-");
        holder.amountText.setText(androidx.activity.ScreenUtils.rawAmountText(sb, Activity_OrdersHistory.currencySymbol, parseDouble2));

        // Appends extraA to kind only when it holds a real value; empty or the text "null" shows
        // kind alone.
        String subtitle = (this.items.get(i).extraA.equals("") || this.items.get(i).extraA.equals("null"))
                ? this.items.get(i).kind
                : this.items.get(i).kind + " - " + this.items.get(i).extraA;
        holder.subtitleText.setText(subtitle);

        // The add flag is stored as text, and only the exact string "true" checks the box.
        if (this.items.get(i).tag.equals("true")) {
            holder.addCheckBox.setChecked(true);
        } else {
            holder.addCheckBox.setChecked(false);
        }
        // Tagged with the record, like the select box, so either box's view can reach it.
        holder.addCheckBox.setTag(this.items.get(i));

        // Price editing is turned on only when the shared flag is exactly "1"; all three settings
        // change together so the field cannot gain focus by touch or click when editing is off.
        if (Activity_OrdersHistory.priceEditFlag.equals("1")) {
            holder.priceField.setFocusable(true);
            holder.priceField.setFocusableInTouchMode(true);
            holder.priceField.setClickable(true);
        } else {
            holder.priceField.setFocusable(false);
            holder.priceField.setFocusableInTouchMode(false);
            holder.priceField.setClickable(false);
        }

        // The tax block shows only when taxFlag is exactly "1". Visibility is set in both branches
        // because a recycled row may carry the other state.
        if (Activity_OrdersHistory.taxFlag.equals("1")) {
            holder.taxLayout.setVisibility(View.VISIBLE);
        } else {
            holder.taxLayout.setVisibility(View.GONE);
        }
    }
}
