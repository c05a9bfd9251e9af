package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.ItemClickListener;

/**
 * Binds a tapped product row's controls. It chooses listeners over filteredProducts or
 * allProducts, depending on whether a search has results.
 */
public final class ProductRowBinder implements ItemClickListener {
    public final ProductDialogTask outer;

    public ProductRowBinder(ProductDialogTask productDialogTask) {
        this.outer = productDialogTask;
    }

    @Override
    public final void onClick(View viewsd, int position) {
        EditText quantityField = (EditText)viewsd.findViewById(R.id.MtQty_et);
        EditText priceField = (EditText)viewsd.findViewById(R.id.p4_tv);
        AppCompatTextView amountView = (AppCompatTextView)viewsd.findViewById(R.id.mtAmount_tv);
        // Rows come from the search results while a search is active
        if(this.outer.outer.filteredProducts.size() > 0) {
            // The stock field is the literal "null" when missing and counts as zero; otherwise it
            // is truncated, so "5.8" becomes 5.
            int minimum = this.outer.outer.filteredProducts.get(position).extraB.equals("null") ? ((int)Double.valueOf("0.0").doubleValue()) : ((int)Double.valueOf(this.outer.outer.filteredProducts.get(position).extraB).doubleValue());
            quantityField.setOnFocusChangeListener(new ProductFocusListener(this, quantityField, position, minimum, viewsd));
            quantityField.addTextChangedListener(new ProductQuantityWatcher(this, quantityField, position, amountView, minimum, viewsd));
            priceField.addTextChangedListener(new ProductPriceWatcher(this, priceField, position, quantityField, amountView));
            viewsd.findViewById(R.id.MtProduct_minus).setOnClickListener(new ProductMinusClickListener(position, quantityField, amountView, this));
            viewsd.findViewById(R.id.MtProduct_plus).setOnClickListener(new ProductPlusClickListener(position, quantityField, amountView, this));
            viewsd.findViewById(R.id.AddchkSelected).setOnClickListener(new ProductCheckListener(this, position));
            return;
        }
        // Same stock rule, applied to the full list.
        int minimum1 = this.outer.outer.allProducts.get(position).extraB.equals("null") ? ((int)Double.valueOf("0.0").doubleValue()) : ((int)Double.valueOf(this.outer.outer.allProducts.get(position).extraB).doubleValue());
        quantityField.setOnFocusChangeListener(new ProductListFocusListener(this, quantityField, position, minimum1, viewsd));
        quantityField.addTextChangedListener(new ProductListQuantityWatcher(this, quantityField, position, amountView, minimum1, viewsd));
        priceField.addTextChangedListener(new ProductListPriceWatcher(this, priceField, position, quantityField, amountView));
        viewsd.findViewById(R.id.MtProduct_minus).setOnClickListener(new ProductMinusListener(position, quantityField, amountView, this));
        viewsd.findViewById(R.id.MtProduct_plus).setOnClickListener(new ProductPlusListener(position, quantityField, amountView, this));
        viewsd.findViewById(R.id.AddchkSelected).setOnClickListener(new ProductSelectListener(this, position));
    }

    @Override
    public final void onLongClick() {
    }
}
