/*
 * Fills the order summary list, one row_summary row per invoice line item. Each bind writes
 * currency-prefixed amounts, the name with an optional sub name, UPSC, a taxable label and the
 * quantity. It loads the product image with Picasso and shows the tax row according to a static
 * flag. Currency and that flag are read from Activity_OrdersHistory's static fields on every bind.
 * The context is captured in onCreateViewHolder, which RecyclerView calls before binding.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.InvoiceLineItem;
import app.sync.ApiUrls;
import app.sync.AppUtils;

import java.util.ArrayList;

public final class SummaryAdapter extends RecyclerView.Adapter {
    public final ArrayList<InvoiceLineItem> summaryItems;
    /**
     * Null until the first view holder is created; binding uses it for Picasso and drawable
     * lookups.
     */
    public Context context;


    public final class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView productImageView;
        public final AppCompatTextView orderAmountText;
        public final AppCompatTextView itemNameText;
        public final AppCompatTextView quantityText;
        public final AppCompatTextView itemTaxText;
        public final AppCompatTextView perPriceText;
        public final AppCompatTextView upscText;
        public final LinearLayout customerTaxLayout;

        public SummaryViewHolder(View view) {
            super(view);
            productImageView = view.findViewById(R.id.product_image_view);
            this.orderAmountText = (AppCompatTextView) view.findViewById(R.id.orderAmt_tv);
            AppCompatTextView itemSubNameText = (AppCompatTextView) view.findViewById(R.id.itemSubName_tv);
            this.itemNameText = (AppCompatTextView) view.findViewById(R.id.itemName_tv);
            this.quantityText = (AppCompatTextView) view.findViewById(R.id.summary_tvQty);
            this.itemTaxText = (AppCompatTextView) view.findViewById(R.id.itemTax_tv);
            this.perPriceText = (AppCompatTextView) view.findViewById(R.id.PerPriceAmt_tv);
            this.customerTaxLayout = (LinearLayout) view.findViewById(R.id.CustomerTax_ll);
            this.upscText =  view.findViewById(R.id.Upsc_sm_tv);
        }
    }

    /**
     * The list is stored by reference, so the caller's later edits appear only after a notify
     * call.
     */
    public SummaryAdapter(ArrayList<InvoiceLineItem> arrayList) {
        this.summaryItems = arrayList;
    }
    @Override
    public int getItemCount() {
        return this.summaryItems.size();
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(RecyclerView.ViewHolder tagViewHolder, int i) {
        SummaryViewHolder summaryViewHolder = (SummaryViewHolder) tagViewHolder;
        String Currency= Activity_OrdersHistory.currency;
        // Each amount is passed through AppUtils.formatAmount and prefixed with the currency text,
        // e.g. the currency followed by the formatted 12.5.
        summaryViewHolder.orderAmountText.setText(Currency+ AppUtils.formatAmount(Double.valueOf(this.summaryItems.get(i).amount)));
        summaryViewHolder.perPriceText.setText(Currency+AppUtils.formatAmount(Double.valueOf(this.summaryItems.get(i).unitPrice)));
        // The sub name is skipped when it is empty or the literal text "null"; otherwise "Milk"
        // and "1L" become "Milk - 1L".
        if (this.summaryItems.get(i).subName.equals("") || this.summaryItems.get(i).subName.equals("null")) {
            summaryViewHolder.itemNameText.setText(this.summaryItems.get(i).itemName);
        } else {
            summaryViewHolder.itemNameText.setText(this.summaryItems.get(i).itemName + " - " + this.summaryItems.get(i).subName);
        }

        // The literal text "null" marks a missing UPSC.
        if(this.summaryItems.get(i).upsc.equals("null")){
            summaryViewHolder.upscText.setText("N/A");
        }else {
            summaryViewHolder.upscText.setText(this.summaryItems.get(i).upsc);
        }


        // Only the exact text "true" counts as taxable; "TRUE" or "1" show Non-Taxable.
        summaryViewHolder.itemTaxText.setText(this.summaryItems.get(i).taxable.equals("true") ? "Taxable" : "Non-Taxable");
        summaryViewHolder.quantityText.setText(this.summaryItems.get(i).quantity);
        // A recycled holder may still have a Picasso load running for an earlier row. Cancelling
        // it stops that image from replacing the placeholder.
        if (this.summaryItems.get(i).imageUrl.equals("null")) {
            Picasso.with(this.context).cancelRequest(summaryViewHolder.productImageView);
            summaryViewHolder.productImageView.setImageDrawable(null);
            summaryViewHolder.productImageView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.image_placeholder));
        }
        else {
            // The item holds a path relative to the storage base URL.
            String imageUrl = ApiUrls.storageUrl + this.summaryItems.get(i).imageUrl;
            RequestCreator request = Picasso.with(this.context).load(imageUrl);
            // fit waits until the view is measured, and centerCrop fills it. The placeholder shows
            // while the image loads and again if loading fails.
            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.image_placeholder);
            request.error(R.drawable.image_placeholder);
            request.into(summaryViewHolder.productImageView);

        }
        // Only "1" shows the customer tax row; GONE also frees its space.
        summaryViewHolder.customerTaxLayout.setVisibility(Activity_OrdersHistory.customerTaxFlag.equals("1") ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_summary, viewGroup, false);
        Context context = viewGroup.getContext();
        // Kept for onBindViewHolder, which has no parent view to take a context from.
        this.context = context;
        return new SummaryViewHolder(inflate);
    }
}
