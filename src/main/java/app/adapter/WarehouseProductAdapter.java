/*
 * Shows product rows for a warehouse with name, unit, price, stock, status quantity and truck
 * quantity. Fields holding the literal string "null" are shown as "0". Otherwise, price, status
 * quantity and truck quantity are parsed and rounded to whole numbers with a "#" DecimalFormat.
 * The on-truck and upcoming labels both come from truckQty, and the status label is always
 * "Available".
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.WarehouseItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class WarehouseProductAdapter extends RecyclerView.Adapter
{
    public final ArrayList<WarehouseItem> items;

    public WarehouseProductAdapter(ArrayList<WarehouseItem> itms)
    {
        this.items = itms;
    }

    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        View podList = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_producwarehousetlist, parent, false);
        return new WarehouseProductHolder(podList);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        WarehouseProductHolder holderObject = (WarehouseProductHolder) holder;

        // Only the string "null" is handled here. A Java null price throws on equals, and any
        // other non-numeric text makes Double.valueOf throw.
        boolean priceEqualsText = items.get(position).price.equals("null");

        if (priceEqualsText)
        {
            holderObject.price.setText("0");
        }
        else
        {
            Double price = Double.valueOf(String.valueOf(items.get(position).price));
            // The "#" pattern drops the fraction using DecimalFormat's default half-even rounding:
            // "12.5" gives "12", "13.5" gives "14" and "12.6" gives "13".
            String formattedPrice = new DecimalFormat("#").format(price);

            holderObject.price.setText(formattedPrice);
        }

        String name = items.get(position).name;

        holderObject.name.setText(name);

        String unit = items.get(position).unit;

        holderObject.unit.setText(unit);

        boolean stockEqualsNull = items.get(position).stock.equals("null");

        if (stockEqualsNull)
        {
            holderObject.stock.setText("0");
        }
        else
        {
            // Stock is shown exactly as stored, without parsing or rounding, so "7.50" stays
            // "7.50".
            holderObject.stock.setText(items.get(position).stock);
        }

        boolean statusQuantityEquals = items.get(position).statusQty.equals("null");

        if (statusQuantityEquals)
        {
            holderObject.statusText.setText("0");
        }
        else
        {
            Double stockStatus = Double.valueOf(String.valueOf(items.get(position).statusQty));
            String formattedStatusQuantity = new DecimalFormat("#").format(stockStatus);

            holderObject.statusText.setText(formattedStatusQuantity);
        }

        boolean equals1 = items.get(position).truckQty.equals("null");

        if (equals1)
        {
            holderObject.onTruck.setText("0");
        }
        else
        {
            Double truckQuantity = Double.valueOf(String.valueOf(items.get(position).truckQty));
            String truckStockFormat = new DecimalFormat("#").format(truckQuantity);

            holderObject.onTruck.setText(truckStockFormat);
        }

        // This repeats the truckQty computation above, so the upcoming label always matches the
        // on-truck label.
        if (items.get(position).truckQty.equals("null"))
        {
            holderObject.upcoming.setText("0");
        }
        else
        {
            Double truckQuantity = Double.valueOf(String.valueOf(items.get(position).truckQty));
            String truckStockFormat = new DecimalFormat("#").format(truckQuantity);

            holderObject.upcoming.setText(truckStockFormat);
        }

        holderObject.statusLabel.setText("Available");
    }

    public int getItemCount()
    {
        return this.items.size();
    }

    /**
     * One view type per position keeps each holder bound to a single position.
     */
    public int getItemViewType(int position)
    {
        return position;
    }

    /**
     * Finds the row's eight labels once, when the holder is built.
     */
    public final class WarehouseProductHolder extends RecyclerView.ViewHolder
    {
        public final AppCompatTextView name;
        public final AppCompatTextView stock;
        public final AppCompatTextView unit;
        public final AppCompatTextView price;
        public final AppCompatTextView onTruck;
        public final AppCompatTextView upcoming;
        public AppCompatTextView statusText;
        public final AppCompatTextView statusLabel;

        public WarehouseProductHolder(View itemView)
        {
            super(itemView);

            name = (AppCompatTextView) itemView.findViewById(R.id.pdr_name_tv);
            unit = (AppCompatTextView) itemView.findViewById(R.id.pdr_unit_tv);
            stock = (AppCompatTextView) itemView.findViewById(R.id.pdr_stock_tv);
            price = (AppCompatTextView) itemView.findViewById(R.id.pdr_price_tv);
            statusText = (AppCompatTextView) itemView.findViewById(R.id.pdr_status_tv);
            onTruck = (AppCompatTextView) itemView.findViewById(R.id.pdr_ontruck_tv);
            upcoming = (AppCompatTextView) itemView.findViewById(R.id.pdr_upcoming_tv);
            statusText = (AppCompatTextView) itemView.findViewById(R.id.pdr_status_tv);
            statusLabel = (AppCompatTextView) itemView.findViewById(R.id.status_tv);
        }
    }

}
