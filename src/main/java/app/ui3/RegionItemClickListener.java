/*
 * Handles a tap on a region's card in DownloadRegionAdapter. Unlike the icon handler it ignores
 * the selection. A parent region gives onUpdated, an installed leaf gives onRemoved, and any other
 * leaf gives onError, each with the row position. The adapter's listener must be set before any
 * click.
 */
package app.ui3;

import android.view.View;

import app.listener.IntEventListener;
import com.here.sdk.maploader.InstalledRegion;
import com.here.sdk.maploader.InstalledRegionStatus;
import com.here.sdk.maploader.Region;

import java.util.List;

public final class RegionItemClickListener implements View.OnClickListener {

	public final Region region;

	public final int position;

	public final InstalledRegion installed;
	public final DownloadRegionAdapter adapter;
	public RegionItemClickListener(DownloadRegionAdapter adapter, Region region, int position, InstalledRegion installed) {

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
        IntEventListener listener;
        List<Region> region = item.childRegions;
        if (region != null && region.size() > 0) {

            listener = regionAdapter.listener;
			listener.onUpdated(index);

        } else {
            // is installed?
            if (!(installedRegion.status != InstalledRegionStatus.INSTALLED)) {
                listener = regionAdapter.listener;
				listener.onRemoved(index);

            } else {
                listener = regionAdapter.listener;
				listener.onError(index);

            }
        }
	}
}
