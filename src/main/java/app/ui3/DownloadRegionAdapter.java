/*
 * Shows the map regions that can be downloaded, each with a name, a size or child count, and an
 * icon that reflects its install and selection state. Each bind refreshes the installed-region
 * list from the shared DownloadState. It then builds a per-row InstalledRegion and hands it to two
 * click listeners, one for the icon and one for the card. Those listeners report back through the
 * adapter's listener and selected list.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.IntEventListener;
import app.ui.navigation.DownloadState;
import androidx.core.content.ContextCompat;
import com.bmobile.order.R;
import com.example.arcomdriver.route.navigation.activity.DownloadRegionMapsActivity;
import com.google.android.material.snackbar.Snackbar;
import com.here.sdk.maploader.InstalledRegion;
import com.here.sdk.maploader.InstalledRegionStatus;
import com.here.sdk.maploader.MapDownloader;
import com.here.sdk.maploader.MapLoaderException;
import com.here.sdk.maploader.Region;

import java.util.ArrayList;
import java.util.List;

public final class DownloadRegionAdapter extends RecyclerView.Adapter<DownloadRegionAdapter.DownloadRegionViewHolder> {
    public final Context context;
    public final ArrayList<Region> regions;
    /**
     * Regions the user has picked. onBindViewHolder and RegionDownloadClickListener both check
     * membership with contains, which uses Region.equals.
     */
    public final ArrayList<Region> selected = new ArrayList();

    /**
     * Shared download state: the MapDownloader, which may be null, the cached installedRegions
     * list and the snackbar used for messages.
     */
    public final DownloadState downloader;

    /**
     * Null after construction. It must be assigned before any row is clicked, because both region
     * click listeners call it without a null check.
     */
    public IntEventListener listener;

    public static final class DownloadRegionViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final TextView sizeText;
        public final ImageView image;
        public final LinearLayout card;

        public DownloadRegionViewHolder(View v) {
            super(v);
            sizeText = v.findViewById(R.id.region_items_txt);
            nameText = v.findViewById(R.id.region_name_txt);
            image = v.findViewById(R.id.region_img);
            card = v.findViewById(R.id.main_cv);
            // The row root gets a listener that does nothing; real clicks are wired on the card
            // and image in onBindViewHolder.
            v.setOnClickListener(new NoOpClickListener());

        }

    }

    public DownloadRegionAdapter(DownloadRegionMapsActivity activity, ArrayList<Region> regions, DownloadState downloader) {

        new ArrayList<>();
        this.context = activity;
        this.listener = null;
        this.regions = regions;
        this.downloader = downloader;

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
    public DownloadRegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewHelper.inflate(parent,
                R.layout.row_region_item, parent, false);
        return new DownloadRegionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadRegionViewHolder holder, int position) {
        Region region = this.regions.get(position);

        InstalledRegion foundRegion = null;
        MapDownloader downloader = this.downloader.mapDownloader;
        if (downloader != null) {
            try {
                // The installed list is re-read on every bind. If the read throws, the previously
                // cached list stays in place.
                this.downloader.installedRegions = downloader.getInstalledRegions();
            } catch (MapLoaderException e) {
                e.printStackTrace();
            }

            for (InstalledRegion installedRegion : this.downloader.installedRegions) {
                // Regions are matched by regionId.id, so an installed entry matches its catalog
                // region even when the objects differ.
                if (installedRegion.regionId.id == region.regionId.id) {
                    foundRegion = installedRegion;
                    break;
                }
            }

            if (foundRegion == null) {
                // A region with no installed entry gets a PENDING placeholder, so the code below
                // and the click listeners always have a status to test.
                foundRegion = new InstalledRegion(region.regionId, region.regionId, region.sizeOnDiskInBytes, InstalledRegionStatus.PENDING);
            }

        } else {
            // Without a downloader, the user is told to retry and every region is treated as not
            // installed.
            Snackbar snackbar = this.downloader.snackbar;
            snackbar.setText("MapDownloader instance not ready. Try again.");
            snackbar.show();
            foundRegion = new InstalledRegion(region.regionId, region.regionId, region.sizeOnDiskInBytes, InstalledRegionStatus.PENDING);

        }

        String name = region.name;
        holder.nameText.setText(name);

        List<Region> region2 = region.childRegions;
        TextView sizeText = holder.sizeText;
        ImageView image = holder.image;

        // A parent region shows its child count, for example "3 Items" for three children, with
        // the down_filled icon.
        if (region2 != null && region2.size() > 0) {

            sizeText.setText(String.format("%d Items", region.childRegions.size()));

            ContextCompat.getColorStateList(context,
                    R.color.grey);
            Drawable drawable = ContextCompat.getDrawable(context,
                    (R.drawable.down_filled));
            image.setImageDrawable(drawable);

        } else {

            ColorStateList colors;
            Drawable drawable;
            // Leaf regions choose their icon by status: installed gives a red delete icon,
            // selected gives a red cancel icon, and anything else gives a grey download icon.
            if (foundRegion.status == InstalledRegionStatus.INSTALLED) {

                image.setVisibility(View.VISIBLE);

                colors = ContextCompat.getColorStateList(context,
                        (android.R.color.holo_red_dark));
                drawable = ContextCompat.getDrawable(context,
                        (R.drawable.delete));

            } else {
                boolean contains = this.selected.contains(region);

                image.setVisibility(View.VISIBLE);
                if (contains) {
                    colors = ContextCompat.getColorStateList(context,
                            (android.R.color.holo_red_dark));
                    drawable = ContextCompat.getDrawable(context,
                            (android.R.drawable.ic_menu_close_clear_cancel));


                } else {
                    colors = ContextCompat.getColorStateList(context,
                            R.color.grey);
                    drawable = ContextCompat.getDrawable(context,
                            (android.R.drawable.stat_sys_download_done));
                }
            }

            image.setImageDrawable(drawable);
            image.setImageTintList(colors);

            // convert the size to megabytes
            String sizeLabel = String.format("%d MB", region.sizeOnDiskInBytes / (1024 * 1024));
            sizeText.setText(sizeLabel);

        }

        // Both listeners capture this bind's region, position and status, so they act on the state
        // shown when the row was last bound.
        image.setOnClickListener(new RegionDownloadClickListener(this, region, position, foundRegion));

        View.OnClickListener ofHolder = new RegionItemClickListener(this, region, position, foundRegion);
        holder.card.setOnClickListener(ofHolder);
    }

    /** Redraws the list after its regions changed. */
    public final void refresh() {
        // Rebinds every row, which also re-reads the installed regions; call it after regions or
        // selected change.
        notifyDataSetChanged();
    }
}
