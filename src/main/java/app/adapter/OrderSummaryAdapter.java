/*
 * Shows an order's line items in a RecyclerView, one row per OrderDetailItem. Binding formats both
 * amounts with a currency prefix, builds the display name, turns the UPC and tax fields into
 * labels, and loads the product image with Picasso. It also shows or hides the tax, pick, packed
 * and shipped sections. Several choices read static settings on Activity_OrdersHistory (currency
 * prefix, tax display, WMS flag), so those must be set before rows are bound. Item fields are
 * strings, and the code treats the text "null" or an empty string as a missing value.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.model.OrderDetailItem;
import app.sync.ApiUrls;
import app.sync.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.OrderSummaryViewHolder> {
    public Context context;
    public final ArrayList<OrderDetailItem> items;
    public OrderSummaryAdapter(ArrayList<OrderDetailItem> items) {
        this.items = items;
    }
    public final class OrderSummaryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView orderAmount, perPriceAmount,itemName,summaryQty, itemTax,upscLabel,
                pickCount,packCount,shipCount;
        public final AppCompatImageView productImageView;
        public final LinearLayout customerTaxLayout,pickLayout,packedLayout,shippedLayout;
        public OrderSummaryViewHolder(View itemView) {
            super(itemView);

            productImageView=itemView.findViewById(R.id.product_image_view);
            orderAmount=itemView.findViewById(R.id.orderAmt_tv);
            AppCompatTextView itemSubName = itemView.findViewById(R.id.itemSubName_tv);
            itemName=itemView.findViewById(R.id.itemName_tv);
            summaryQty=itemView.findViewById(R.id.summary_tvQty);
            itemTax=itemView.findViewById(R.id.itemTax_tv);
            perPriceAmount=itemView.findViewById(R.id.PerPriceAmt_tv);
            customerTaxLayout=itemView.findViewById(R.id.CustomerTax_ll);
            upscLabel=itemView.findViewById(R.id.Upsc_sm_tv);

            pickCount = itemView.findViewById(R.id.pickCount);
            packCount = itemView.findViewById(R.id.packCount);
            shipCount = itemView.findViewById(R.id.shipCount);
            pickLayout=itemView.findViewById(R.id.pick_ll);
            packedLayout=itemView.findViewById(R.id.packed_ll);
            shippedLayout =itemView.findViewById(R.id.shipped_ll);


        }
    }

    @NotNull
    @Override
    public OrderSummaryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = ViewHelper.inflate(parent, R.layout.row_ordersummary, parent, false);
        // Kept for onBindViewHolder, which needs it for Picasso and for resources. A holder is
        // created before it is bound, so this is set in time.
        context = parent.getContext();
        return new OrderSummaryViewHolder(view);
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder( @NotNull OrderSummaryViewHolder holder, int position) {
        // Both amounts must be numeric text, or Double.valueOf throws NumberFormatException. For
        // example, "12.5" becomes 12.5 and formatAmount's text follows the prefix.
        holder.orderAmount.setText(Activity_OrdersHistory.currencyPrefix + AppUtils.formatAmount(Double.valueOf(items.get(position).orderAmount)));
        holder.perPriceAmount.setText(Activity_OrdersHistory.currencyPrefix + AppUtils.formatAmount(Double.valueOf(items.get(position).perPriceAmount)));

        // With no sub-name the row shows only the item name. Otherwise the two are joined, so
        // "Milk" and "1L" show as "Milk - 1L".
        if(items.get(position).itemSubName.equals("")||items.get(position).itemSubName.equals("null")){
            String itemName = items.get(position).itemName;
            holder.itemName.setText(itemName);
        }
        else {
            String itemName = items.get(position).itemName + " - " + items.get(position).itemSubName;
            holder.itemName.setText(itemName);
        }

        String Upcs;
        // A UPC sent as the text "null" is shown as N/A.
        if(items.get(position).upsc.equals("null")){
            Upcs = "N/A";
        } else {
            Upcs = items.get(position).upsc;
        }


        holder.upscLabel.setText(Upcs);
        String tax;
        // Only the exact text "true" counts as taxable. "TRUE", "1" or "null" all show
        // Non-Taxable.
        if( items.get(position).taxable.equals("true")){
            tax = "Taxable";
        } else {
            tax = "Non-Taxable";
        }
        holder.itemTax.setText(tax);
        holder.summaryQty.setText(items.get(position).summaryQty);

        holder.pickCount.setText(items.get(position).pickCount);
        holder.packCount.setText(items.get(position).packCount);
        holder.shipCount.setText(items.get(position).shipCount);

        // The placeholder is set as a background here, while the load branch sets the image
        // itself, so any pending load and old image are cleared first.
        if(items.get(position).imagePath.equals("null")){
            Picasso.with(context).cancelRequest(holder.productImageView);
            holder.productImageView.setImageDrawable(null);
            holder.productImageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.image_placeholder));
        } else {
            // The item's path is appended to ApiUrls.storageUrl. fit() makes Picasso wait until
            // the view has been measured, then resize to it.
            RequestCreator request = Picasso.with(context)
                    .load(ApiUrls.storageUrl+ items.get(position).imagePath);
            request.fit();
            // Fitted to the view, then cropped to fill it.
            request.centerCrop();
            request.placeholder(R.drawable.image_placeholder);
            request.error(R.drawable.image_placeholder);
            request.into(holder.productImageView);
        }


        // The tax section shows only when the showTax setting is exactly "1".
        if(Activity_OrdersHistory.showTax.equals("1"))
            holder.customerTaxLayout.setVisibility(View.VISIBLE);
        else
            holder.customerTaxLayout.setVisibility(View.GONE);


        // The pick section is first set from the WMS flag: hidden when the flag is exactly
        // "false", shown for any other value.
        if(Activity_OrdersHistory.wmsEnabled.equals("false"))
            holder.pickLayout.setVisibility(View.GONE);
        else
            holder.pickLayout.setVisibility(View.VISIBLE);


        // An empty count hides its section. Any other text, including "0", keeps the section
        // shown.
        if(items.get(position).packCount.equals(""))
            holder.packedLayout.setVisibility(View.GONE);

        else
            holder.packedLayout.setVisibility(View.VISIBLE);


        if(items.get(position).shipCount.equals(""))
            holder.shippedLayout.setVisibility(View.GONE);

        else
            holder.shippedLayout.setVisibility(View.VISIBLE);

        // This check runs after the WMS check and sets the pick section in both branches, so the
        // pick count decides the section's final visibility.
        if(items.get(position).pickCount.equals(""))
            holder.pickLayout.setVisibility(View.GONE);

        else
            holder.pickLayout.setVisibility(View.VISIBLE);



    }


    @Override
    public int getItemCount(){
        return items.size();
    }


}
