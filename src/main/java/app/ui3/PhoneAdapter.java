/*
 * Lists contact strings such as phone numbers, mail addresses or web links. All rows share one
 * icon, chosen from the adapter's type through ContactTypeMapper.ordinal. A row click goes through
 * ActionClickListener with kind 0, which passes the row position to the PhoneActionListener's
 * onContactClick.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.PhoneActionListener;
import com.bmobile.order.R;
import util.ContactTypeMapper;

import java.util.ArrayList;

public final class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.PhoneViewHolder> {
    public final ArrayList<String> items;

    public final PhoneActionListener listener;

    /**
     * One contact type for the whole list; it selects the icon for every row.
     */
    public final int type;
    public static final class PhoneViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;

        public final ImageView icon;

        public PhoneViewHolder(View v) {
            super(v);
            label = v.findViewById(R.id.poi_txt);
            icon = v.findViewById(R.id.poi_img);

        }

    }

    public PhoneAdapter(ArrayList<String> items, int type, PhoneActionListener listener) {
        this.listener = listener;
        this.type = type;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public PhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewHelper.inflate(parent,
                R.layout.row_phone_item, parent, false);
        return new PhoneViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneViewHolder holder, int position) {
        String phone = items.get(position);

        holder.label.setText(phone);

        // An ordinal of 0 maps to the call icon, 1 to mail and 2 to web. Any other value sets no
        // image, so a recycled row keeps the icon it had before.
        switch (ContactTypeMapper.ordinal(this.type)) {
            case 0:
                holder.icon.setImageResource(R.drawable.call);
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.mail);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.web);
                break;
        }
        // A new listener is created on each bind so the position it carries matches the row's
        // current content.
        View.OnClickListener ofHolder = new ActionClickListener(this, position, 0);
        holder.itemView.setOnClickListener(ofHolder);
    }
}
