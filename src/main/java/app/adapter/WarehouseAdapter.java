/*
 * RecyclerView adapter that shows one editable row per WarehouseStock in items. Each bind requests
 * the warehouse-type option set with the orders-history auth token and attaches helpers for that
 * row's position: LocationTypesCallback, the location-type and location spinner listeners, and
 * QuantityTextWatcher. Each helper receives the adapter, so it can reach items and the public
 * name, id, code and type lists and selectedLocation.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.WarehouseStock;
import app.sync.ApiRequests;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;
import java.util.ArrayList;

public final class WarehouseAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first row is created, because it is only set in onCreateViewHolder.
     */
    public Context context;
    public final Activity activity;
    public final ArrayList<WarehouseStock> items;
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> ids = new ArrayList<>();
    public final ArrayList<String> codes = new ArrayList<>();
    public final ArrayList<String> types = new ArrayList<>();
    public String selectedLocation = null;
    public WarehouseAdapter(Activity activity, ArrayList<WarehouseStock> items) {
        this.items = items;
        this.activity = activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_warehouseitem, parent, false);
        // Keeps the parent's context for later use.
        context = parent.getContext();
        return new WarehouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WarehouseViewHolder mholder = (WarehouseViewHolder) holder;
        // A network request is sent on every bind, not once per adapter.
        try {
            ApiRequests.getInstance().getWithToken("https://api.route-orders.example/orderapi/api/v1/order/common/optionset?logicalname=warehousetype", Activity_OrdersHistory.authToken, new LocationTypesCallback(position, mholder, this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        LocationTypeSelectionListener listener2 = new LocationTypeSelectionListener(position, mholder, this);
        mholder.locationTypeSpinner.setOnItemSelectedListener(listener2);
        RouteSpinnerListener listener = new RouteSpinnerListener(this, position);
        mholder.locationSpinner.setOnItemSelectedListener(listener);

        QuantityTextWatcher textWatcher = new QuantityTextWatcher(position, mholder, this);
        mholder.onHandField.addTextChangedListener(textWatcher);
        // The delete button is hidden only for a lone row: with one item, position 0 is GONE; with
        // three items, every row shows it.
        mholder.deleteButton.setVisibility(position == 0 && getItemCount() == 1 ? View.GONE : View.VISIBLE);
    }

@Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView never reuses one
     * row's holder at another position; onCreateViewHolder ignores the type and always inflates
     * the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public final class WarehouseViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatSpinner locationTypeSpinner;
        public final AppCompatSpinner locationSpinner;
        public final AppCompatEditText onHandField;
        public final AppCompatTextView availableText;
        public final AppCompatImageView deleteButton;

        /**
         * Looks up the row's views by id in row_warehouseitem and casts them to the AppCompat
         * widget types.
         */
        public WarehouseViewHolder(View view) {
            super(view);
            this.locationTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.Wh_locationType_sp);
            this.locationSpinner = (AppCompatSpinner) view.findViewById(R.id.Wh_location_sp);
            this.onHandField = (AppCompatEditText) view.findViewById(R.id.et_OnHand);
            this.availableText = (AppCompatTextView) view.findViewById(R.id.pd_available_tv);
            this.deleteButton = (AppCompatImageView) view.findViewById(R.id.warehouse_delete_btn);
        }
    }



}
