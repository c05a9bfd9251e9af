/*
 * Lists the points of interest found by a map content pick in a dialog, shown through the owning
 * SearchManager. Each POI gets one line with its name and coordinates.
 */
package app.ui.navigation;

import com.here.sdk.mapview.MapViewBase;
import com.here.sdk.mapview.PickMapContentResult;

/**
 * A tap that hit no marker or line: the points of interest of the map itself under the tap are
 * listed in a dialog.
 */
public final class SortOrderNumOldListener implements MapViewBase.PickMapContentCallback {
    public final SearchManager owner;

    public SortOrderNumOldListener(SearchManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onPickMapContent(PickMapContentResult result) {
        // A null result or an empty POI list shows no dialog at all.
        if (result == null || result.getPois().isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (PickMapContentResult.PoiResult poi : result.getPois()) {
            text.append(poi.name).append(" (").append(poi.coordinates.latitude).append(", ")
                    .append(poi.coordinates.longitude).append(")\n");
        }
        // trim drops the newline after the last line.
        owner.showDialog("Picked Map Content", text.toString().trim());
    }
}
