/*
 * Shows a list of AddressEntry rows, each as one joined address line, a radio button and a
 * "(Primary)" label. Clicking a row's radio hands off to SelectAddressListener, which rewrites the
 * selected flag of every entry and asks this adapter to redraw. onBindViewHolder then checks only
 * the radio whose entry reads "true". The list is kept by reference, so the listener's in-place
 * changes show on the next bind.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;

import app.model.AddressEntry;
import util.MessageUtils;

public final class AddressAdapter extends RecyclerView.Adapter {

    /**
     * Shared with SelectAddressListener, which writes each entry's selected text in place.
     */
    public final ArrayList<AddressEntry> addresses;

    public AddressAdapter(ArrayList<AddressEntry> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, so RecyclerView binds a holder only at the
        // position it was made for; the viewType passed to onCreateViewHolder is not otherwise
        // read.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.address_row, parent, false);
        return new AddressRowHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AddressRowHolder h = (AddressRowHolder) holder;
        StringBuilder builder = new StringBuilder();
        // Builds the address text from the row's entry in the order street, city, state, country,
        // postal code: each of the first four fields goes through MessageUtils.appendAndGet with
        // ", ", the list and the position, and the postal code is appended last.
        String addressName = builder.append(((AddressEntry) MessageUtils.appendAndGet(builder, ((AddressEntry) MessageUtils.appendAndGet(builder, ((AddressEntry) MessageUtils.appendAndGet(builder, ((AddressEntry) MessageUtils.appendAndGet(builder, addresses.get(position).street, ", ", addresses, position)).city, ", ", addresses, position)).state, ", ", addresses, position)).country, ", ", addresses, position)).postalCode).toString();
        h.addressText.setText(addressName);

        boolean is_selected;
        // Whatever the addressType, the radio is checked only when selected holds exactly "true";
        // "True" or "1" leave it unchecked.
        if (addresses.get(position).addressType.equals("2")) {
            is_selected = addresses.get(position).selected.equals("true");
        } else {
            is_selected = addresses.get(position).selected.equals("true");
        }
        h.radio.setChecked(is_selected);

        // Only the exact text "true" in primary shows "(Primary)"; otherwise the label is set to
        // empty so a rebound row drops it.
        String primapryAddress = (addresses.get(position).primary.equals("true")) ? "(Primary)" : "";
        h.primaryLabel.setText(primapryAddress);
        // A new listener per bind captures this position for the click.
        h.radio.setOnClickListener(new SelectAddressListener(this, position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public final class AddressRowHolder extends RecyclerView.ViewHolder {
        public final RadioButton radio;
        public final AppCompatTextView addressText;
        public final AppCompatTextView primaryLabel;

        public AddressRowHolder(View view) {
            super(view);
            radio = view.findViewById(R.id.radioselect);
            addressText = view.findViewById(R.id.tv_address);
            primaryLabel = view.findViewById(R.id.tv_primary);
        }
    }
}
