/*
 * Lists product rows, each showing a name, an available quantity and an editable quantity field.
 * On every bind the quantity field gets an input filter built from 1 and the row's available
 * quantity, then the row's saved quantity is shown. A saved quantity of "0" is replaced by "1" in
 * both the field and the model, so a bound row never holds zero.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ProductRow;
import app.sync.IntRangeInputFilter;

import com.bmobile.order.R;

import java.util.ArrayList;
import java.util.List;

public final class ProductLoadAdapter extends RecyclerView.Adapter<ProductLoadAdapter.ProductViewHolder> {
    public final List<ProductRow> items;

    public ProductLoadAdapter(ArrayList<ProductRow> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull ProductViewHolder productViewHolder, @SuppressLint("RecyclerView") int i) {
        // availQty is text; it is shown as is, then parsed below to size the input filter.
        productViewHolder.availQty.setText(this.items.get(i).availQty);
        productViewHolder.productName.setText(this.items.get(i).productName);
        // The value is parsed as a decimal and truncated, so "12.0" and "12.5" both give 12.
        // An empty string makes the parse throw.
        int availQtyValue = (int) Double.parseDouble(items.get(i).availQty);

        // The filters are set before setText, so the text set below also passes through this
        // filter.
        productViewHolder.quantity.setFilters(
                new InputFilter[]{new IntRangeInputFilter(1, availQtyValue)});
        System.out.println("Updated Quantity:" + this.items.get(i).quantity);
        productViewHolder.quantity.setText(this.items.get(i).quantity);
        // Zero becomes "1", and the model is then read back from the field so it holds exactly
        // what the field shows after filtering.
        if (this.items.get(i).quantity.equals("0")) {
            productViewHolder.quantity.setText("1");
            this.items.get(i).quantity = productViewHolder.quantity.getText().toString();
        }
    }

    @Override
    public final ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_so_prodcutload, null);
        viewGroup.getContext();
        return new ProductViewHolder(itemView);
    }

    /**
     * Keeps only the name, available-quantity and quantity views as fields for use in binding.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView productName;
        public final AppCompatTextView availQty;
        public final EditText quantity;

        public ProductViewHolder(View view) {
            super(view);
            this.productName = view.findViewById(R.id.pl_productName);
            this.availQty = view.findViewById(R.id.pl_availQty);
            AppCompatTextView minus = view.findViewById(R.id.MtProduct_minus);
            AppCompatTextView plus = view.findViewById(R.id.MtProduct_plus);
            this.quantity = view.findViewById(R.id.MtQty_et);
            AppCompatButton delete = view.findViewById(R.id.deleteicon);
        }
    }
}
