/*
 * Shows WarehouseStock rows in a RecyclerView, each with location type and location spinners, an
 * on-hand field, and available, committed and truck-stock figures. Binding fills the fields from
 * the item and locks or unlocks the row by its id. It then requests the location-type option set
 * with Activity_OrdersHistory.authToken and attaches listeners, each of which receives the row
 * position and this adapter. The four string lists start empty and can be reached by those
 * callbacks through the adapter reference. getItemViewType returns the position, so each holder
 * serves only one position.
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

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;
import java.util.ArrayList;

import app.model.WarehouseStock;
import app.sync.ApiRequests;

public final class WarehouseStockAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the constructor; getItemCount and every bind read it directly.
     */
    public final ArrayList<WarehouseStock> items;
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    public Context context;
    public final ArrayList<String> locationTypes = new ArrayList<>();
    public final ArrayList<String> locations = new ArrayList<>();
    public final ArrayList<String> stockValues = new ArrayList<>();
    public final ArrayList<String> deliveryOptions = new ArrayList<>();
    public final Activity activity;

    public final class WarehouseViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatSpinner locationTypeSpinner;
        public final AppCompatSpinner locationSpinner;
        public final AppCompatEditText onHandEdit;
        public final AppCompatImageView deleteButton;
        public final AppCompatTextView availableText;
        public final AppCompatTextView committedText;
        public final AppCompatTextView truckStockText;

        public WarehouseViewHolder(View view) {
            super(view);
            this.locationTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.Wh_locationType_sp);
            this.locationSpinner = (AppCompatSpinner) view.findViewById(R.id.Wh_location_sp);
            this.onHandEdit = (AppCompatEditText) view.findViewById(R.id.et_OnHand);
            this.availableText = (AppCompatTextView) view.findViewById(R.id.pd_available_tv);
            this.deleteButton = (AppCompatImageView) view.findViewById(R.id.warehouse_delete_btn);
            this.committedText = (AppCompatTextView) view.findViewById(R.id.committed_tv);
            this.truckStockText = (AppCompatTextView) view.findViewById(R.id.truckstock_tv);
        }
    }

    public WarehouseStockAdapter(Activity activity, ArrayList<WarehouseStock> arrayList) {
        this.items = arrayList;
        this.activity = activity;
    }

    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
        WarehouseViewHolder holder = (WarehouseViewHolder) viewHolder;
        if (this.items.get(i).onHand.equals("0")) {
            holder.onHandEdit.setText("0");
        } else {
            holder.onHandEdit.setText(this.items.get(i).onHand);
        }
        String defaultValue = "0";
        holder.availableText.setText(!this.items.get(i).available.equals(defaultValue) ? this.items.get(i).available : defaultValue);
        holder.committedText.setText(this.items.get(i).committed);
        holder.truckStockText.setText(this.items.get(i).truckStock);
        // Rows with an all-zero id stay editable and can be deleted
        if (this.items.get(i).id.equals("00000000-0000-0000-0000-000000000000")) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.locationTypeSpinner.setEnabled(true);
            holder.locationSpinner.setEnabled(true);
            holder.onHandEdit.setEnabled(true);
            holder.availableText.setEnabled(true);
        } else {
            // Locked rows also get a grey background on both spinners and on the on-hand field;
            // the unlocked branch sets no background, which holds up because each holder serves a
            // single position.
            holder.deleteButton.setVisibility(View.GONE);
            holder.locationTypeSpinner.setEnabled(false);
            holder.locationTypeSpinner.setBackgroundResource(R.drawable.shape_et_bg_grey);
            holder.locationSpinner.setEnabled(false);
            holder.locationSpinner.setBackgroundResource(R.drawable.shape_et_bg_grey);
            holder.onHandEdit.setEnabled(false);
            holder.onHandEdit.setBackgroundResource(R.drawable.shape_et_bg_grey);
            holder.availableText.setEnabled(false);
        }
        // The request runs on every bind with a callback holding this position, holder and
        // adapter; an IOException while starting it is only printed, and the spinner is left as it
        // was.
        try {
            ApiRequests.getInstance().getWithToken("https://api.orders.example/orderapi/api/v1/order/common/optionset?logicalname=warehousetype", Activity_OrdersHistory.authToken, new LocationTypeCallback(i, holder, this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Setting a spinner listener replaces the previous one, but addTextChangedListener adds
        // rather than replaces, so each rebind of this holder gives onHandEdit one more watcher.
        holder.locationTypeSpinner.setOnItemSelectedListener(new WarehouseSelectionListener(i, holder, this));
        holder.locationSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, i));
        holder.onHandEdit.addTextChangedListener(new NameTextWatcher(i, holder, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View itemView = androidx.appcompat.widget.ViewHelper.inflate(recyclerView, R.layout.row_warehouseitem, recyclerView, false);
        // Same context capture as in the other adapters; context is null before the first holder
        // is created.
        this.context = recyclerView.getContext();
        return new WarehouseViewHolder(itemView);
    }
}
