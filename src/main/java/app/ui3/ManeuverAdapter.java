/*
 * Binds a list of ManeuverItem entries to rows that show the maneuver text and an icon. The icon
 * is looked up in NavUtils.getManeuverIcon from the item's action code. The list is held by
 * reference, so changes to it only appear after the adapter is notified.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ManeuverListener;
import app.nav.NavUtils;
import com.bmobile.order.R;
import app.model.ManeuverItem;

import java.util.ArrayList;

public final class ManeuverAdapter extends RecyclerView.Adapter<ManeuverAdapter.ManeuverViewHolder> {
    public final Context context;
    public final ArrayList<ManeuverItem> items;

    public ManeuverListener listener;

    public final class ManeuverViewHolder extends RecyclerView.ViewHolder {

        public final TextView text;

        public final ImageView icon;

        public ManeuverViewHolder(View v) {
            super(v);
            text = v.findViewById(R.id.poi_txt);
            icon = v.findViewById(R.id.poi_img);
            // A row click only reads the holder's current adapter position.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ManeuverViewHolder.this.getAdapterPosition();
                }
            });

        }

    }

    /**
     * The items list is stored as given, not copied, so the caller and the adapter share the same
     * list.
     */
    public ManeuverAdapter(Context context, ArrayList<ManeuverItem> items) {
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
        // Item ids equal positions, so an item's id changes whenever items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public ManeuverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewHelper.inflate(parent,
                R.layout.row_maneuvers_item, parent, false);
        return new ManeuverViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ManeuverViewHolder holder, int position) {
        ManeuverItem maneuver = items.get(position);

        String txt = maneuver.text;
        holder.text.setText(txt);

        int res = maneuver.action;
        // Zero means no icon exists for this action, and the icon view is cleared so a
        // recycled row does not show the previous maneuver's icon.
        if (NavUtils.getManeuverIcon(res) != 0) {

            // getManeuverIcon is called again here with the same action code to get the drawable
            // resource id that the check above found to be non-zero.
            Drawable icon = context.getResources().getDrawable(NavUtils.getManeuverIcon(res));
            holder.icon.setImageDrawable(icon);
        } else {
            holder.icon.setImageDrawable(null);
        }

    }


}
