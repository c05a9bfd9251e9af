/*
 * Binds a list of served customers to row_customer_serviced rows, one row per entry, writing each
 * entry's customerName and deliveryAddress into the two text views that the holder looks up once,
 * when it is created.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.CustomerServiced;

/**
 * The customers served on the route's day: name and delivery address.
 */
public final class CustomerServicedAdapter extends RecyclerView.Adapter<CustomerServicedAdapter.CustomerViewHolder> {
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it by position, so
     * callers must notify the adapter after changing it.
     */
    public final ArrayList<CustomerServiced> customers;

    public CustomerServicedAdapter(ArrayList<CustomerServiced> customers) {
        this.customers = customers;
    }

    public static final class CustomerViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView name, address;

        public CustomerViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.cs_customerName_tv);
            address = view.findViewById(R.id.cs_address_tv);
        }
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        return new CustomerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_customer_serviced, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        holder.name.setText(customers.get(position).customerName);
        holder.address.setText(customers.get(position).deliveryAddress);
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }
}
