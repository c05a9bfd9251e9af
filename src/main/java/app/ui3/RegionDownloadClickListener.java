/*
 * Handles a tap on a region's icon in DownloadRegionAdapter and reports it through the adapter's
 * listener. A parent region gives onUpdated with the row position, and an installed leaf gives
 * onRemoved. A leaf that is not installed gives onSelected when it is already in the selected list
 * and onError otherwise. The adapter's listener must be set, since it is called without a null
 * check.
 */
package app.ui3;

import android.view.View;

import app.listener.IntEventListener;
import com.here.sdk.maploader.InstalledRegion;
import com.here.sdk.maploader.InstalledRegionStatus;
import com.here.sdk.maploader.Region;

import java.util.ArrayList;
import java.util.List;

public final class RegionDownloadClickListener implements View.OnClickListener {
	public final Region region;

	public final int position;

	/**
	 * The status captured at bind time, which may be a PENDING placeholder built by the adapter.
	 */
	public final InstalledRegion installed;
	public final DownloadRegionAdapter adapter;

	public RegionDownloadClickListener(DownloadRegionAdapter adapter, Region region, int position, InstalledRegion installed) {
		this.adapter = adapter;
		this.region = region;
		this.position = position;
		this.installed = installed;
	}

	@Override
	public void onClick(View v) {
		DownloadRegionAdapter regionAdapter = adapter;
		Region item = region;
		int index = position;
		InstalledRegion installedRegion = installed;

        List<Region> use = item.childRegions;
        // Having children takes priority over any install status, so a parent region always gives
        // onUpdated.
        if (use != null && use.size() > 0) {
    		IntEventListener listener = regionAdapter.listener;
    		listener.onUpdated(index);

        } else {
            if (installedRegion.status != InstalledRegionStatus.INSTALLED) {
                ArrayList<Region> selection = regionAdapter.selected;
                if (selection.contains(item)) {
                    IntEventListener listener = regionAdapter.listener;
                    // onSelected gets the index in the selected list, not the row position: with
                    // selected = [A, B], tapping B passes 1.
                    int other = selection.indexOf(item);
                    listener.onSelected(other);

                } else {
                    IntEventListener listener = regionAdapter.listener;
                    listener.onError(index);
                }

            } else {

                IntEventListener listener = regionAdapter.listener;
                listener.onRemoved(index);
            }
        }
	}
}
