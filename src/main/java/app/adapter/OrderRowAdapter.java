/*
 * Binds StatusRecord orders to row_routeloadorderlist rows. Text fields get fixed prefixes, and
 * the amount is reformatted to two decimals when it parses. The state field picks the load
 * button's text and background plus the status icon. Every bind resets these views and the tick
 * box, so a recycled row keeps nothing from its previous order.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.StatusRecord;

/**
 * The orders of one warehouse stop on the load-truck screen (row_routeloadorderlist rows): order
 * number (subtitle), customer (size), quantity (author), amount (uri), the load button showing the
 * row's state, the number of lines on the truck (status) and the tick box of the bulk load
 * (loaded). The screen's row listener wires the buttons.
 */
public final class OrderRowAdapter extends RecyclerView.Adapter<OrderRowAdapter.OrderHolder> {
    /**
     * Held by reference; the adapter position indexes it directly.
     */
    public final ArrayList<StatusRecord> orders;

    public OrderRowAdapter(ArrayList<StatusRecord> orders) {
        this.orders = orders;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_routeloadorderlist, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        StatusRecord order = orders.get(position);
        holder.nameText.setText(order.subtitle);
        holder.customerText.setText(order.size);
        holder.requiredText.setText("Required : " + order.author);
        // Starts as the raw text so a value that fails to parse is still shown.
        String amount = order.uri;
        try {
            // "12.5" becomes "12.50" and "3" becomes "3.00". String.format uses the default
            // locale, so the decimal separator can be a comma.
            amount = String.format("%.2f", Double.parseDouble(order.uri));
        } catch (NumberFormatException | NullPointerException e) {
            // shown as it came
        }
        holder.amountText.setText("Amount : $" + amount);
        holder.onTruckText.setText("On Truck : " + order.status);
        // order.state must be non-null, since equals is called on it. Any other text, including a
        // different letter case, shows "Load Truck" with the grey background.
        if (order.state.equals("Loaded")) {
            holder.loadButton.setText("Loaded");
            holder.loadButton.setBackgroundResource(R.drawable.shape_btngreen_bg);
            holder.statusImage.setImageResource(R.drawable.ic_tick);
        } else if (order.state.equals("Partially Loaded")) {
            holder.loadButton.setText("Partially Loaded");
            holder.loadButton.setBackgroundResource(R.drawable.shape_btngraey);
            holder.statusImage.setImageResource(R.drawable.loading_ic_p);
        } else {
            holder.loadButton.setText("Load Truck");
            holder.loadButton.setBackgroundResource(R.drawable.shape_btngraey);
            holder.statusImage.setImageResource(R.drawable.loading_ic_p);
        }
        // The tick box mirrors loaded on every bind. No listener is set here, so the screen's
        // wiring decides how taps update loaded.
        holder.checkBox.setChecked(order.loaded);
        holder.deleteImage.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Exposes the button, tick box, eye layout and delete icon as fields so the screen's row
     * listener can attach click handlers.
     */
    public static final class OrderHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView onTruckText, requiredText, nameText, amountText, customerText;
        public final AppCompatImageView statusImage, deleteImage;
        public final AppCompatButton loadButton;
        public final RelativeLayout eyeLayout;
        public final CheckBox checkBox;

        public OrderHolder(View view) {
            super(view);
            onTruckText = view.findViewById(R.id.loOrderOntrk_tv);
            requiredText = view.findViewById(R.id.loOrderReq_tv);
            nameText = view.findViewById(R.id.loOrderNAme_tv);
            amountText = view.findViewById(R.id.loOrderAm_tv);
            customerText = view.findViewById(R.id.loOrderCus_tv);
            statusImage = view.findViewById(R.id.img_OrderImgStatus);
            loadButton = view.findViewById(R.id.loadTruck_btn);
            checkBox = view.findViewById(R.id.product_single_check);
            eyeLayout = view.findViewById(R.id.addWarehouseEye_rll);
            deleteImage = view.findViewById(R.id.deleterow);
        }
    }
}
