/*
 * Shows the lines of an order as cardview_row cards built from SerialRecord entries: quantity,
 * code, optional stock, two ticks, an image, the unit price, a computed amount and a title. What
 * each card shows also depends on static settings read from the order history screen at every bind
 * (stockTracking, priceEditSetting, showTax and currencyPrefix), so a change to them takes effect
 * only as rows are rebound. Each bind installs a QuantityChangeListener on the select box that
 * carries this adapter, the holder and the position. setItems replaces the whole list and redraws
 * every row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.activity.ScreenUtils;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;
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
 * RecyclerView adapter for displaying and managing order items.
 */
public final class ProductPickerAdapter
        extends RecyclerView.Adapter<ProductPickerAdapter.OrderItemViewHolder> {
    /**
     * Read on every bind. mode and owner hold number strings; source and extraB use the text
     * "null" for a missing value, and extraA uses either "" or "null".
     */
    public List<SerialRecord> items;

    public Context context;

    public ProductPickerAdapter(ArrayList<SerialRecord> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params from the XML root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_row, null);
        // Kept for binds that need a Context, such as the placeholder load when a row has no image
        // path.
        context = parent.getContext();
        return new OrderItemViewHolder(view);
    }

    /**
     * Copies newitems into this adapter's own list, then redraws every row, because the count and
     * every position may have changed.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public void setItems(ArrayList<SerialRecord> newitems) {
        // A new list is created here, so a list passed to the constructor is no longer shared with
        // the caller.
        items = new ArrayList<>();
        items.clear();
        items.addAll(newitems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderItemViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        // mode is the quantity text. It is shown as is here and parsed again below to compute the
        // amount.
        String quantity = items.get(position).mode;
        holder.qtyEdit.setText(quantity);

        if (items.get(position).source.equals("null")) {
            holder.codeView.setText("N/A");
        } else {
            holder.codeView.setText(items.get(position).source);
        }
        // Only the exact text "true" shows the stock row, and any other value hides it. Both
        // branches set visibility, so a recycled card follows the current setting.
        if (Activity_OrdersHistory.stockTracking.equals("true")) {
            holder.stockLayout.setVisibility(View.VISIBLE);
        } else {
            holder.stockLayout.setVisibility(View.GONE);
        }
        // Stock holds a number string, for example "12.0", and is shown truncated to an int: 12.
        // Any other non-number text throws NumberFormatException.
        if (items.get(position).extraB.equals("null")) {
            holder.stockView.setText("N/A");
        } else {
            String extra_b = items.get(position).extraB;
            if (extra_b.equals("null")) {
                extra_b = "0.0";
            }
            holder.stockView.setText(String.valueOf(Double.valueOf(extra_b).intValue()));
        }
        if (items.get(position).source.equals("null")) {
            holder.codeView.setText("N/A");
        } else {
            holder.codeView.setText(items.get(position).source);
        }
        // dirty drives the select tick. The record is stored as the tag so that listeners can
        // reach it from the view alone.
        holder.selectBox.setChecked(items.get(position).dirty);
        holder.selectBox.setTag(items.get(position));

        // The same position is passed as both rowIndex and position. A new listener is set on
        // every bind, so it always carries the current position.
        holder.selectBox.setOnClickListener(new QuantityChangeListener(this, position, holder, position));

        String fullUrl = ApiUrls.storageUrl;
        WidgetUtils.printAppended(new StringBuilder("Image---").append(fullUrl), items.get(position).path, System.out);
        String imageUrl = items.get(position).path;
        // With no image path, the placeholder is shown instead of loading a remote image.
        if (imageUrl != null) {
            Picasso loader = Picasso.with(holder.imageView.getContext());
            WidgetUtils.loadImage(ContactTypeMapper.builderOf(fullUrl), items.get(position).path, loader, R.drawable.image_placeholder,
                    R.drawable.image_placeholder).into(holder.imageView);
        } else {
            ScreenUtils.loadDrawable(context, R.drawable.image_placeholder, holder.imageView);
        }
        double amount;
        // Both mode and owner must parse as doubles, or the bind throws. The amount is price times
        // quantity, e.g. 4.0 × 2 = 8.0.
        double quantity2 = Double.parseDouble(items.get(position).mode);
        amount = Double.parseDouble(items.get(position).owner) * quantity2;
        // Parsing owner and printing it again normalises the price text, so "4" is shown as "4.0".
        String price = String.valueOf(Double.valueOf(items.get(position).owner));
        holder.priceEdit.setText(price);
        // The amount uses currencyPrefix from the order history screen, which is not the
        // currencySymbol used by the other lists.
        String amountReadable = ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencyPrefix, amount);
        holder.amountView.setText(amountReadable);
        String itemNumber = items.get(position).kind;
        // The title is kind, followed by " - " and extraA only when extraA is neither empty nor
        // "null".
        if (!items.get(position).extraA.equals("") && !items.get(position).extraA.equals("null")) {
            itemNumber = new StringBuilder().append(items.get(position).kind).append(" - ").append(items.get(position).extraA).toString();
        }

        holder.titleView.setText(itemNumber);
        // Only the exact text "true" ticks the add box. Both branches set the box, so a recycled
        // card never keeps a stale tick.
        if (items.get(position).tag.equals("true")) {
            holder.addCheckBox.setChecked(true);
        } else {
            holder.addCheckBox.setChecked(false);
        }
        // As with selectBox, the record is the tag, so the add box can be traced back to its item.
        holder.addCheckBox.setTag(items.get(position));

        // The price field becomes editable only when priceEditSetting is "1". There is no else branch, so a
        // recycled view keeps whatever state it had before.
        if (Activity_OrdersHistory.priceEditSetting.equals("1")) {
            holder.priceEdit.setFocusable(true);
            holder.priceEdit.setFocusableInTouchMode(true);
            holder.priceEdit.setClickable(true);
        }

        // showTax "1" shows the tax row and any other value hides it. Both branches run, so
        // recycled cards stay in step with the setting.
        if (Activity_OrdersHistory.showTax.equals("1")) {
            holder.taxLayout.setVisibility(View.VISIBLE);
        } else {
            holder.taxLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the card's views, looked up once when the card is inflated and reused on every bind.
     */
    public static final class OrderItemViewHolder
            extends RecyclerView.ViewHolder {
        public final CheckBox selectBox;

        public final AppCompatCheckBox addCheckBox;
        public final AppCompatEditText qtyEdit;
        public final AppCompatEditText priceEdit;

        public final AppCompatTextView titleView;
        public final AppCompatTextView amountView;
        public final AppCompatTextView codeView;
        public final AppCompatTextView stockView;

        public final LinearLayout taxLayout;
        public final LinearLayout stockLayout;

        public final AppCompatImageView imageView;

        public OrderItemViewHolder(View view) {
            super(view);
            this.selectBox = view.findViewById(R.id.chkSelected);
            qtyEdit = view.findViewById(R.id.MtQty_et);
            imageView = view.findViewById(R.id.p1);
            titleView = view.findViewById(R.id.p2_tv);
            priceEdit = view.findViewById(R.id.p4_tv);
            amountView = view.findViewById(R.id.mtAmount_tv);

            addCheckBox = view.findViewById(R.id.AddchkSelected);
            codeView = view.findViewById(R.id.mt_UpscCode_tv);

            taxLayout = view.findViewById(R.id.tax_ll);
            // Looked up but not kept. Only the surrounding tax layout is stored, for showing and
            // hiding.
            AppCompatTextView taxtextView = view.findViewById(R.id.itemTax_tv);

            stockView = view.findViewById(R.id.mtstock_tv);

            stockLayout = view.findViewById(R.id.stock_ll);
        }
    }
}
