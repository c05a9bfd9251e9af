/*
 * Shows a read-only list of CustomerAddress rows: a heading naming the address kind, the joined
 * address line, and a checkbox that appears only on the selected entry. Nothing here changes the
 * list; each bind only reads the entry's addressType, address fields and selected text. The phone
 * block of the row layout is always hidden.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.model.CustomerAddress;
import util.MessageUtils;

import java.util.ArrayList;

public final class AddressListAdapter extends RecyclerView.Adapter {

    public final ArrayList<CustomerAddress> addresses;

    public AddressListAdapter(ArrayList<CustomerAddress> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is bound only for the position it was
        // made for.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_viewaddresslist, parent, false);
        return new AddressListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressListHolder h = (AddressListHolder) holder;
        String atype;
        // Only addressType "1" gives "Delivery Address"; every other value, "2" or empty alike,
        // shows "Billing Address", and a null addressType throws here.
        if (addresses.get(position).addressType.equals("1")) {
            atype = "Delivery Address";
        } else {
            atype = "Billing Address";
        }
        h.line1Text.setText(atype);

        StringBuilder builder = new StringBuilder();
        // Joins the fields the same way as the selectable address list: street, city, state and
        // country each go through MessageUtils.appendAndGet with ", ", then the postal code is
        // appended.
        String address = builder.append(((CustomerAddress) MessageUtils.appendAndGet(builder, ((CustomerAddress) MessageUtils.appendAndGet(builder, ((CustomerAddress) MessageUtils.appendAndGet(builder, ((CustomerAddress) MessageUtils.appendAndGet(builder, addresses.get(position).street, ", ", addresses, position)).city, ", ", addresses, position)).state, ", ", addresses, position)).country, ", ", addresses, position)).postalCode).toString();
        h.titleText.setText(address);
        h.phoneLayout.setVisibility(View.GONE);

        // The checkbox is a marker rather than a control: it is shown, checked and made not
        // clickable for a selected entry, and removed from layout (GONE) for any other value.
        if (addresses.get(position).selected.equals("true")) {
            h.checkBox.setVisibility(View.VISIBLE);
            h.checkBox.setChecked(true);
            h.checkBox.setClickable(false);
        } else {
            h.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public final class AddressListHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView line1Text;
        public final AppCompatTextView titleText;
        public final CheckBox checkBox;
        public final LinearLayout phoneLayout;

        public AddressListHolder(View view) {
            super(view);
            phoneLayout = view.findViewById(R.id.tv_mob);
            checkBox = view.findViewById(R.id.CtSelected);
            line1Text = view.findViewById(R.id.ct_add1_tv);
            titleText = view.findViewById(R.id.ct_jbTittle);
        }
    }
}
