/*
 * Shows points of interest, each with a label, an icon and an on/off switch whose state is written
 * back into the Poi through PoiCheckListener. Row clicks go to DispatchClickListener with kind 0
 * and the holder as target. The list is used as given, so an enabled flag changed by a toggle is
 * visible to whoever owns the list.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.PoiListener;
import com.bmobile.order.R;
import app.model.Poi;

import java.util.ArrayList;

public final class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.PoiViewHolder> {
    public final Context context;
    public final ArrayList<Poi> items;

    public PoiListener listener;

    public final class PoiViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final ImageView icon;
        public final Switch toggle;

        public PoiViewHolder(View v) {
            super(v);
            text = v.findViewById(R.id.poi_txt);
            icon = v.findViewById(R.id.poi_img);
            toggle = v.findViewById(R.id.poi_sw);
            // Kind 0 makes DispatchClickListener treat the target as this PoiViewHolder.
            v.setOnClickListener(new DispatchClickListener(0, this));

        }

    }

    public PoiAdapter(Context context, ArrayList<Poi> items) {
        this.context = context;
        this.listener = null;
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
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewHelper
                .inflate(parent,
                        R.layout.row_poi_item, parent, false);
        return new PoiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
        Poi place = items.get(position);

        String txt = place.label;
        holder.text.setText(txt);
        boolean enabled = place.enabled;

        // The previous bind's listener is cleared first, so checking the switch cannot
        // write this state into the previously bound Poi.
        holder.toggle.setOnCheckedChangeListener(null);
        // With no listener attached, this programmatic check change writes nothing back into any
        // Poi.
        holder.toggle.setChecked(enabled);

        // iconRes must be a valid drawable resource id; otherwise getDrawable throws
        // Resources.NotFoundException.
        Drawable icon = context.getResources().getDrawable(place.iconRes);
        holder.icon.setImageDrawable(icon);

        // The listener is attached after setChecked, so only later changes to the switch update
        // this place's enabled flag.
        holder.toggle
                .setOnCheckedChangeListener(new PoiCheckListener(place));
    }
}
