/*
 * Records a location chosen in a spinner onto one WarehouseAdapter row, copying the chosen code
 * and type into that row's item.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;

public final class RouteSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final int position;

    private final WarehouseAdapter owner;

    public RouteSpinnerListener(WarehouseAdapter routeAdapter, int pos) {

        this.owner = routeAdapter;
        this.position = pos;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The parameter position is the chosen spinner index and hides the field, which names the
        // row; codes and types are read as parallel lists at that index.
        String locationCode = this.owner.codes.get(position),
                locationString = this.owner.types.get(position);

        this.owner.items.get(this.position).locationType = locationString;
        this.owner.items.get(this.position).locationCode = locationCode;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

} // end location spinner listener
