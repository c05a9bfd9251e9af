/*
 * On a row tap, reads the pricing fields and products JSON of the DeliverOrdersAdapter item at the
 * captured position. It then posts an OrderProductsPopup built from them to the UI thread of the
 * adapter's context. That context must be an AppCompatActivity, or the cast throws
 * ClassCastException.
 */
package app.adapter;

import android.view.View;

public final class RowClickListener implements View.OnClickListener {

    public final DeliverOrdersAdapter adapter;
    public final int position;

    public RowClickListener(DeliverOrdersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        String json = adapter.items.get(position).productsJson;
        String tx3 = adapter.items.get(position).discountPercent;
        String tx1 = adapter.items.get(position).subTotal;
        String tx2 = adapter.items.get(position).discount;
        String tx4 = adapter.items.get(position).payableAmount;
        String s = adapter.items.get(position).shipmentAmount;
        String taxPercent = adapter.items.get(position).taxPercent;
        String tx5 = adapter.items.get(position).taxAmount;
      ((androidx.appcompat.app.AppCompatActivity) adapter.context).runOnUiThread(new OrderProductsPopup(adapter, tx1, tx2, tx5, tx4, s, tx3, taxPercent, json));
    }
}
