/*
 * Click listener attached to RegionAdapter row roots; a click reads the holder's static VIEW_TYPE
 * value.
 */
package app.ui3;

import android.view.View;

public final class RowClickListener implements View.OnClickListener {

    public RowClickListener() {
    }

    @Override
    public void onClick(View v) {
        int viewType = RegionAdapter.RegionViewHolder.VIEW_TYPE;
    }
}
