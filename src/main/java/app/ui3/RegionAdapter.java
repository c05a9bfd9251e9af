/*
 * Read-only list of map regions, showing each region's name, a fixed info icon and its on-disk
 * size in megabytes. The image and the card each get a new RegionClickListener on every bind. The
 * row root gets a RowClickListener when the holder is created. refresh rebinds all rows after the
 * regions change.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.here.sdk.maploader.Region;

import java.util.ArrayList;
import java.util.List;

public final class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {
    public final Context context;
    /**
     * Not final, so the whole list may be replaced; call refresh afterwards so that the item count
     * and rows follow the new list.
     */
    public List<Region> regions;

    public static final class RegionViewHolder extends RecyclerView.ViewHolder {

        static {
            // A blank static final field may be assigned once in a static initializer; this sets
            // VIEW_TYPE to 0 before any holder is created.
            VIEW_TYPE = 0;
        }

        public final TextView nameText;
        public final TextView sizeText;
        public final ImageView image;
        public final LinearLayout card;

        public RegionViewHolder(View v) {
            super(v);
            sizeText = v.findViewById(R.id.region_items_txt);
            nameText = v.findViewById(R.id.region_name_txt);
            image = v.findViewById(R.id.region_img);
            card = v.findViewById(R.id.main_cv);
            v.setOnClickListener(new RowClickListener());

        }

        public final static int VIEW_TYPE;

    }

    public RegionAdapter(Context context, ArrayList<Region> regions) {

        this.context = context;
        this.regions = regions;
    }


    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewHelper.inflate(parent,
                R.layout.row_region_item, parent, false);
        return new RegionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
        Region region = regions.get(position);

        String name = region.name;
        holder.nameText.setText(name);


        // Every row shows the same platform info icon, whatever the region's state.
        Drawable icon = context.getResources().getDrawable(android.R.drawable.ic_menu_info_details);
        holder.image.setImageDrawable(icon);


        // convert the size to megabytes
        String sizeLabel = String.format("%d MB", region.sizeOnDiskInBytes / (1024 * 1024));
        holder.sizeText.setText(sizeLabel);


        holder.image.setOnClickListener(new RegionClickListener());

        View.OnClickListener ofHolder = new RegionClickListener();
        holder.card.setOnClickListener(ofHolder);
    }

    /** Redraws the list after its regions changed. */
    public final void refresh() {
        // Rebinds every row; needed after the regions field is reassigned or its contents change.
        notifyDataSetChanged();
    }
}
