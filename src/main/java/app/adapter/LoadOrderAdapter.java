/*
 * Binds StatusRecord items to load-order rows in a RecyclerView, reading and partly writing the
 * list passed to the constructor. onCreateViewHolder inflates a row and replaces the stored
 * context with the parent's. onBindViewHolder then fills the holder from the record: the state
 * text picks the button label, image and background, the uri field is parsed as the amount, and
 * the ready flag shows or hides the check box. A "WMS" key in default shared preferences blanks
 * the customer text after it has been set. Each position is its own view type, so a holder is only
 * reused for the position it was made for.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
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

public final class LoadOrderAdapter extends RecyclerView.Adapter {

    public final ArrayList<StatusRecord> items;
    public Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LoadOrderAdapter.LoadOrderHolder addsHolder = (LoadOrderAdapter.LoadOrderHolder) holder;
        
        // Only the states "NotLoaded" and "Loaded" set the button, image and on-truck text; any
        // other state leaves these views as they were, and a null state throws
        // NullPointerException.
        if (items.get(position).state.equals("NotLoaded")) {
            addsHolder.loadButton.setText("Load Truck");
            addsHolder.statusImage.setImageResource(R.drawable.loading_ic_p);
            addsHolder.loadButton.setBackgroundResource(R.drawable.shape_btngraey);
            addsHolder.onTruckText.setText("On Truck : " + "0");
        } else if (items.get(position).state.equals("Loaded")) {
            addsHolder.loadButton.setText("Loaded");
            addsHolder.statusImage.setImageResource(R.drawable.ic_tick);
            addsHolder.loadButton.setBackgroundResource(R.drawable.shape_btngreen_bg);
            // For loaded rows the on-truck count is the key field, the same value shown below as
            // Required.
            addsHolder.onTruckText.setText("On Truck : " +  items.get(position).key);
        }

        if (items.get(position).loaded) {
            addsHolder.checkBox.setChecked(true);
            items.get(position).loaded = true;
        } else {
            addsHolder.checkBox.setChecked(false);
            items.get(position).loaded = false;
        }

        // The uri field carries the amount as text, and non-numeric text throws
        // NumberFormatException. Example: "12.5" shows as "Amount : $12.50". String.format uses
        // the default locale, so some devices show a comma as the decimal separator.
        double s = Double.parseDouble(items.get(position).uri);
        addsHolder.amountText.setText("Amount : $" + String.format("%.2f", s));
        addsHolder.requiredText.setText("Required : " + items.get(position).key);
        // The eye layout and status image are hidden on every bind, and the delete image is shown
        // on every bind, whatever the state.
        addsHolder.eyeLayout.setVisibility(View.GONE);
        addsHolder.statusImage.setVisibility(View.GONE);
        addsHolder.nameText.setText(items.get(position).note);
        addsHolder.customerText.setText(items.get(position).label);
        addsHolder.deleteImage.setVisibility(View.VISIBLE);

        // The check box is shown only for ready rows
        if (items.get(position).ready) {
            addsHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            addsHolder.checkBox.setVisibility(View.GONE);
        }

        // check for wms flag from preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the presence of the key counts; its stored value is never read.
        boolean b = preferences.contains("WMS");
        if (b) {

            // Runs after customerText was set from the label, so it overrides that text for every
            // row while the key exists.
            addsHolder.customerText.setText("");
        }
    }

    public LoadOrderAdapter(Context context, ArrayList<StatusRecord> items) {

        this.items = items;
        this.context = context;
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so onCreateViewHolder runs
        // once per position and holders are never recycled across positions.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemview =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_routeloadorderlist, parent, false);
        // The preference lookup in onBindViewHolder uses this field; until the first create it
        // still holds the constructor's value.
        context = parent.getContext();

        return new LoadOrderAdapter.LoadOrderHolder(itemview);
    }

    /**
     * Looks up each row view once by id, so binding does not search the layout again.
     */
    public final class LoadOrderHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView onTruckText;
        public final AppCompatTextView requiredText;
        public final AppCompatTextView nameText;
        public final AppCompatTextView amountText;
        public final AppCompatTextView customerText;
        public final AppCompatImageView statusImage;
        public final AppCompatButton loadButton;
        public final RelativeLayout eyeLayout;
        public final AppCompatImageView deleteImage;
        public final CheckBox checkBox;

        public LoadOrderHolder(View view) {
            super(view);
            this.onTruckText = view.findViewById(R.id.loOrderOntrk_tv);
            this.requiredText = view.findViewById(R.id.loOrderReq_tv);
            this.nameText = view.findViewById(R.id.loOrderNAme_tv);
            this.amountText = view.findViewById(R.id.loOrderAm_tv);
            this.customerText = view.findViewById(R.id.loOrderCus_tv);
            this.statusImage = view.findViewById(R.id.img_OrderImgStatus);
            this.loadButton = view.findViewById(R.id.loadTruck_btn);
            this.checkBox = view.findViewById(R.id.product_single_check);
            this.eyeLayout = view.findViewById(R.id.addWarehouseEye_rll);
            this.deleteImage = view.findViewById(R.id.deleterow);
        }
    }

}
