/*
 * Shows the product lines of an order in RecyclerView rows, setting the product name and the
 * on-truck, delivered and required quantity texts straight from each OrderItem. getItemViewType
 * returns the position, so each row index has its own view type and a holder is only reused at the
 * same position.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.OrderItem;

public final class OrderProductAdapter extends RecyclerView.Adapter {
    public final ArrayList<OrderItem> orders;

    public OrderProductAdapter(ArrayList<OrderItem> orders) {
        this.orders = orders;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView productName;
        public final AppCompatTextView onTruck;
        public final AppCompatTextView delivered;
        public final AppCompatTextView required;

        public ViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.productName);
            onTruck = itemView.findViewById(R.id.ontruck);
            delivered = itemView.findViewById(R.id.delivered);
            required = itemView.findViewById(R.id.required);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.activity_360_product_row_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rHolder, int pos) {

        ViewHolder holder = (ViewHolder) rHolder;

        String productName = orders.get(pos).productName;
        holder.productName.setText(productName);

        String oNtruck = orders.get(pos).onTruck;
        holder.onTruck.setText(oNtruck);

        String oDelivered = orders.get(pos).delivered;
        AppCompatTextView orderTextView = holder.delivered;
        orderTextView.setText(oDelivered);

        // Whole quantities are shown without the trailing ".0"
        if (orderTextView.getText().toString().endsWith(".0")) {
            // For example, "12.0" becomes "12", while "12.50" is left as is. The substring is
            // taken from oDelivered, which matches the view text because the view was just set
            // from it.
            orderTextView.setText(oDelivered.substring(0, oDelivered.length() - 2));
        }
        String orderreq = orders.get(pos).required;
        // The required quantity is shown unformatted, so a whole value keeps its ".0".
        holder.required.setText(orderreq);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
