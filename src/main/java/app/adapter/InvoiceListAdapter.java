/*
 * Fills invoice rows in a RecyclerView from a list of InvoiceItem entries, each showing an item
 * name, quantity, UPC, tax status, total and unit price, and a product image. onCreateViewHolder
 * inflates the row layout, records the parent's Context and wraps the views in an
 * InvoiceViewHolder. onBindViewHolder then copies the item at the given index into those views.
 * The currency symbol and the flag that shows the tax row are read from static fields of
 * Activity_OrdersHistory, so every row uses whatever values they hold at bind time.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.model.InvoiceItem;
import app.sync.ApiUrls;
import app.sync.AppUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import util.MessageUtils;

public final class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder> {
    /**
     * Set in onCreateViewHolder and used by Picasso in onBindViewHolder; RecyclerView creates a
     * holder before binding it, so this is filled before the first bind.
     */
    public Context context;
    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing the
     * list.
     */
    public final ArrayList<InvoiceItem> invoices;

    @Override
    public final int getItemCount() {
        return this.invoices.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull InvoiceViewHolder invoiceViewHolder, int i) {
        String qtyText;
        String upcCodeText;
        String taxStatusText;
        String priceText;
        String perPriceText;
        int taxLayoutVisibility;

        // Each value is read from the item at index i and written into the matching view cached by
        // the holder.
        ArrayList<InvoiceItem> arrayList = this.invoices;
        String invoiceName = "";
        // An empty sub-name means the name is shown alone; otherwise the helper writes into the
        // builder and the item's sub-name is appended last.
        if (arrayList.get(i).subName.equals(invoiceName)) {
            invoiceName = arrayList.get(i).name;
        } else {
            StringBuilder builder = new StringBuilder();
            invoiceName = builder.append(((InvoiceItem) MessageUtils.appendAndGet(builder, arrayList.get(i).name, " - ", arrayList, i)).subName).toString();
        }
        invoiceViewHolder.name.setText(invoiceName);

        qtyText = arrayList.get(i).qty;
        invoiceViewHolder.qtyText.setText(qtyText);

        // A UPC stored as the literal text "null" is shown as "N/A".
        upcCodeText = arrayList.get(i).upc.equals("null") ? "N/A" : arrayList.get(i).upc;
        invoiceViewHolder.upcText.setText(upcCodeText);

        // Only the exact text "true" counts as taxable; any other value, including "True", shows
        // "Non-Taxable".
        taxStatusText = arrayList.get(i).taxable.equals("true") ? "Taxable" : "Non-Taxable";
        invoiceViewHolder.taxText.setText(taxStatusText);

        // The amount is stored as text and parsed with Double.valueOf, so a non-numeric value
        // throws here; the symbol is placed before the formatted number.
        priceText = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(arrayList.get(i).amount));
        invoiceViewHolder.amount.setText(priceText);

        perPriceText = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(arrayList.get(i).perPrice));
        invoiceViewHolder.perPriceText.setText(perPriceText);

        // The image path is joined to the storage base URL; the placeholder is shown while loading
        // and again if the load fails.
        RequestCreator imageRequest = Picasso.with(this.context).load(ApiUrls.storageUrl + arrayList.get(i).imagePath);
        // fit() scales the image to the view's measured size, and centerCrop() fills that size by
        // cropping the overflow.
        imageRequest.fit();
        imageRequest.centerCrop();
        imageRequest.placeholder(R.drawable.image_placeholder);
        imageRequest.error(R.drawable.image_placeholder);
        imageRequest.into(invoiceViewHolder.image);

        // The tax row is shown only when the flag is exactly "1"; GONE also frees its space in the
        // layout.
        taxLayoutVisibility = Activity_OrdersHistory.taxEnabledFlag.equals("1") ? View.VISIBLE : View.GONE;
        invoiceViewHolder.taxLayout.setVisibility(taxLayoutVisibility);
    }

    @Override
    public final InvoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = ViewHelper.inflate(viewGroup, R.layout.row_invoicelist, viewGroup, false);
        this.context = viewGroup.getContext();
        return new InvoiceViewHolder(itemView);
    }

    public InvoiceListAdapter(ArrayList<InvoiceItem> arrayList) {
        this.invoices = arrayList;
    }


    /**
     * Caches the row's child views once per holder so each bind does no findViewById lookups.
     */
    public final class InvoiceViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;
        public final AppCompatTextView name;
        public final AppCompatTextView amount;
        public final AppCompatTextView qtyText;
        public final AppCompatTextView upcText;
        public final AppCompatTextView taxText;
        public final AppCompatTextView perPriceText;
        public final LinearLayout taxLayout;

        public InvoiceViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.Inp_img);
            this.name = view.findViewById(R.id.Inp_Name_tv);
            this.amount = view.findViewById(R.id.Inp_Amt_tv);
            this.qtyText = view.findViewById(R.id.Inp_Qty_tv);
            this.upcText = view.findViewById(R.id.Inupsc_tv);
            this.taxText = view.findViewById(R.id.itemTax_tv);
            this.perPriceText = view.findViewById(R.id.InPerPriceAmt_tv);
            this.taxLayout = view.findViewById(R.id.taxI_ll);
        }
    }
}
