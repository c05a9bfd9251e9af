/*
 * Select-all checkbox of the picker. When a search has results it acts on filteredProducts,
 * otherwise on allProducts. Checking marks every product in that list dirty with quantity "1";
 * unchecking clears dirty and sets the quantity to "0". Filtered records are shared with
 * allProducts, so a select-all during a search marks only the matching products for
 * SaveProductsTask.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

public final class SelectAllListener implements View.OnClickListener {
    public final ProductDialogTask outer;

    public SelectAllListener(ProductDialogTask productDialogTask) {
        this.outer = productDialogTask;
    }

    // Checks or clears every product, in the search results when there are any
    @Override
    @SuppressLint(value = {"NotifyDataSetChanged"})
    public final void onClick(View view) {
        int showall_z;
        // The same list test as in ProductRowBinder, so the rows and this handler index the same
        // list.
        if(this.outer.outer.filteredProducts.size() > 0) {
            showall_z = 0;
            if(((CheckBox)view).isChecked()) {
                while (showall_z < this.outer.outer.filteredProducts.size()) {
                    this.outer.outer.filteredProducts.get(showall_z).dirty = true;
                    // mode "1" gives SaveProductsTask a positive quantity, so a checked product is
                    // added with one unit.
                    this.outer.outer.filteredProducts.get(showall_z).mode = "1";
                    // The adapter is notified inside the loop, once per product, so 20 products
                    // cause 20 redraw requests.
                    this.outer.outer.productAdapter.notifyDataSetChanged();
                    ++showall_z;
                }

                return;
            }
            showall_z = 0;
            if (!((CheckBox)view).isChecked()) {
                while (showall_z < this.outer.outer.filteredProducts.size()) {
                    this.outer.outer.filteredProducts.get(showall_z).dirty = false;
                    // dirty false with mode "0" means the product is neither chosen nor added.
                    this.outer.outer.filteredProducts.get(showall_z).mode = "0";
                    this.outer.outer.productAdapter.notifyDataSetChanged();
                    ++showall_z;
                }

                return;
            }
        }else {
            showall_z = 0;
            if(((CheckBox)view).isChecked()) {
                while (showall_z < this.outer.outer.allProducts.size()) {
                    this.outer.outer.allProducts.get(showall_z).dirty = true;
                    // Unfiltered case: every loaded product gets one unit and is marked for
                    // saving.
                    this.outer.outer.allProducts.get(showall_z).mode = "1";
                    this.outer.outer.productAdapter.notifyDataSetChanged();
                    ++showall_z;
                }

                return;
            }

            showall_z = 0;
            if (!((CheckBox)view).isChecked()) {
                while (showall_z < this.outer.outer.allProducts.size()) {
                    this.outer.outer.allProducts.get(showall_z).dirty = false;
                    // Unchecking with no search clears all loaded products.
                    this.outer.outer.allProducts.get(showall_z).mode = "0";
                    this.outer.outer.productAdapter.notifyDataSetChanged();
                    ++showall_z;
                }

                return;
            }
        }
    }
}
