/*
 * Keeps a warehouse stock item in step with its on-hand text field. Each accepted edit writes the
 * trimmed text into the item's on-hand, committed and available values. It also shows the text in
 * the row's available label and asks the open update-product screen to refresh its stock. The item
 * is found by the position fixed when the watcher was built.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.arcomdriver.products.Activity_UpdateProduct;


public final class NameTextWatcher implements TextWatcher
{
    public final WarehouseStockAdapter adapter;
    public final WarehouseStockAdapter.WarehouseViewHolder holder;
    public final int position;

    public NameTextWatcher(int position, WarehouseStockAdapter.WarehouseViewHolder holder, WarehouseStockAdapter adapter)
    {
        this.adapter = adapter;
        this.holder = holder ;
        this.position = position;
    }

    public void beforeTextChanged(CharSequence s,int start,int count,int after){}

    public void onTextChanged(CharSequence s,int start,int before,int count)
    {
        // If either ViewHelper.hasText check on the on-hand field is true, the field is emptied
        // instead of its text being stored.
        if (!androidx.appcompat.widget.ViewHelper.hasText(this.holder.onHandEdit, " ") &&
                !androidx.appcompat.widget.ViewHelper.hasText(this.holder.onHandEdit, "."))
        {
            // Empty text leaves the item unchanged, so clearing the field never writes an empty
            // value into it.
            if (!TextUtils.isEmpty(s))
            {
                if(s.toString().length()>0)
                {
                    this.adapter.items.get(this.position).onHand = this.holder.onHandEdit.getText().toString().trim();
                    this.adapter.items.get(this.position).committed = this.holder.onHandEdit.getText().toString().trim();
                    this.adapter.items.get(this.position).available = this.holder.onHandEdit.getText().toString().trim();
                    this.holder.availableText.setText(this.holder.onHandEdit.getText().toString().trim());
                    Activity_UpdateProduct.instance.refreshStock();
                }
            }
        }
        else
        {
            this.holder.onHandEdit.setText("");
        }
    }

    public void afterTextChanged(Editable s){}
}
