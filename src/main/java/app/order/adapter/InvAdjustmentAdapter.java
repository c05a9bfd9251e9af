/*
 * Binds OrderLine records to inventory-adjustment rows inflated from cardview_row_invadj, showing
 * only an image, the name taken from id and a stock figure taken from count. onCreateViewHolder
 * inflates a row and records the parent's context, which onBindViewHolder later uses for the
 * placeholder image. InvAdjustmentHolder keeps just the four widgets the bind touches.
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class InvAdjustmentAdapter extends RecyclerView.Adapter {
    /**
     * Final, so the adapter always shows the same list object; the caller must change that list
     * and notify the adapter.
     */
    public final List<OrderLine> items;

    public static final class InvAdjustmentHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final AppCompatTextView nameText;
        public final AppCompatTextView stockText;
        public final LinearLayout taxLayout;

        public InvAdjustmentHolder(View itemView) {
            super(itemView);
            CheckBox checkBox = itemView.findViewById(R.id.chkSelected);
            AppCompatEditText quantityEdit = itemView.findViewById(R.id.MtQty_et);
            imageView = itemView.findViewById(R.id.p1);
            nameText = itemView.findViewById(R.id.p2_tv);
            AppCompatEditText priceEdit = itemView.findViewById(R.id.p4_tv);
            AppCompatTextView amountText = itemView.findViewById(R.id.mtAmount_tv);
            AppCompatCheckBox addCheckBox = itemView.findViewById(R.id.AddchkSelected);
            AppCompatTextView upscCodeText = itemView.findViewById(R.id.mt_UpscCode_tv);
            taxLayout = itemView.findViewById(R.id.tax_ll);
            AppCompatTextView taxAmountText = itemView.findViewById(R.id.itemTax_tv);
            stockText = itemView.findViewById(R.id.mtstock_tv);

        }
    }

    public InvAdjustmentAdapter(ArrayList<OrderLine> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set in onCreateViewHolder before any bind, and used only for the placeholder image.
     */
    public Context context;

    @Override
    public InvAdjustmentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_row_invadj, viewGroup, false);
        context = viewGroup.getContext();
        return new InvAdjustmentHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, @SuppressLint("RecyclerView") int position) {
        InvAdjustmentHolder holder = (InvAdjustmentHolder) viewholder;


        // A null title shows the placeholder; otherwise the image path is the storage URL in a
        // fresh StringBuilder followed by the title, with the placeholder used while loading and
        // on error.
        if (items.get(position).title != null) {
            Picasso imageLoader = Picasso.with(holder.imageView.getContext());
            WidgetUtils.loadImage(new StringBuilder().append(ApiUrls.storageUrl),items.get(position).title,imageLoader,R.drawable.image_placeholder,R.drawable.image_placeholder).into(holder.imageView);
        } else {
            ScreenUtils.loadDrawable(context,R.drawable.image_placeholder,holder.imageView);
        }


        // count is shown through String.valueOf with no "null" check or truncation, unlike the
        // size-based stock in the other row adapters.
        String stock = String.valueOf(items.get(position).count);
        holder.stockText.setText(stock);

        // version is printed for logging only; this row has no quantity field to show it.
        System.out.println("stList2:" + items.get(position).version);
        String name = items.get(position).id;

        holder.nameText.setText(name);

        // The tax area is hidden on every row.
        holder.taxLayout.setVisibility(View.GONE);

    }
}
