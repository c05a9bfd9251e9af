/*
 * Fills row_orderproduct rows from a shared OrderProduct list, one row per line. The only derived
 * value is the icon, which is picked from loadStatus on every bind so a recycled row never keeps a
 * stale tick.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.OrderProduct;

/**
 * The product lines of one order in the load and unload dialogs (row_orderproduct rows): product
 * name, quantity and the load icon, a tick once the line's loadStatus is "Loaded". The screens wire
 * the icon (img_Prefresh) when a row is tapped.
 */
public final class OrderProductLoadAdapter extends RecyclerView.Adapter<OrderProductLoadAdapter.LineHolder> {
    public final ArrayList<OrderProduct> lines;

    public OrderProductLoadAdapter(ArrayList<OrderProduct> lines) {
        this.lines = lines;
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_orderproduct, parent, false));
    }

    @Override
    public void onBindViewHolder(LineHolder holder, int position) {
        OrderProduct line = lines.get(position);
        holder.nameText.setText(line.name);
        // loadStatus is appended as is, so quantity 3 with "Loaded" gives "Qty : 3  Loaded"; a
        // null loadStatus prints "null".
        holder.quantityText.setText("Qty : " + line.quantity + "  " + line.loadStatus);
        // The constant comes first in equals, so a null loadStatus picks the loading icon instead
        // of throwing.
        holder.loadImage.setImageResource("Loaded".equals(line.loadStatus) ? R.drawable.ic_tick : R.drawable.loading_ic_p);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public static final class LineHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameText, quantityText;
        public final AppCompatImageView loadImage;

        public LineHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.pl_productName);
            quantityText = view.findViewById(R.id.pl_availQty);
            // All three views are looked up once per holder and reused on every bind.
            loadImage = view.findViewById(R.id.img_Prefresh);
        }
    }
}
