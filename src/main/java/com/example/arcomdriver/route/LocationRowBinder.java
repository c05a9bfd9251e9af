/*
 * Row-tap handler for the warehouse list of Activity_RouteLoading_NewLocation. A tap arms the
 * row's delete icon; a later tap on that icon removes the row from warehouseItems, refreshes
 * otherPointAdapter, unchecks viaProductCheck, and then reconciles secondaryItems and spareItems
 * against what is left. An entry counts as still present when any remaining warehouse item has a
 * label equal to its code or a note equal to its description.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;

import com.bmobile.order.R;

public final class LocationRowBinder implements RowBinder {
    public LocationRowBinder(Activity_RouteLoading_NewLocation routeLoadingNewLocation) {
        this.location = routeLoadingNewLocation;
    }

    @Override
    public final void onItemClick(View view, int position) {
        AppCompatImageView categoryImage = view.findViewById(R.id.img_OrderImgStatus);
        AppCompatButton add = view.findViewById(R.id.loadTruck_btn);
        AppCompatTextView isLoadOntrk_text = view.findViewById(R.id.loOrderOntrk_tv);
        ((AppCompatImageView) view.findViewById(R.id.deleterow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at the tap that attached this listener, so it
                // indexes warehouseItems as they were then.
                location.warehouseItems.remove(position);
                location.otherPointAdapter.notifyDataSetChanged();
                location.viaProductCheck.setChecked(false);
                for (int i = 0; i < location.secondaryItems.size(); i++) {
                    boolean hasItems = false;
                    for (int j = 0; j < location.warehouseItems.size(); j++) {
                        // The continue needs both fields to differ, so a match on either label or
                        // note alone is enough to keep the entry.
                        if (!location.warehouseItems.get(j).label.equals(location.secondaryItems.get(i).code) && !location.warehouseItems.get(j).note.equals(location.secondaryItems.get(i).description)) {
                            continue;
                        } else {
                            hasItems = true;
                            break;
                        }
                    }
                    if (!hasItems) {
                        // Unmatched secondary entries stay in their list and only have flag reset
                        // to "0".
                        location.secondaryItems.get(i).flag = "0";
                    }
                }
                // Unmatched spare entries, unlike secondary ones, are removed outright.
                for (int i = 0; i < location.spareItems.size(); i++) {
                    boolean hasItems = false;
                    for (int j = 0; j < location.warehouseItems.size(); j++) {
                        if (!location.warehouseItems.get(j).label.equals(location.spareItems.get(i).code) && !location.warehouseItems.get(j).note.equals(location.spareItems.get(i).description)) {
                            continue;
                        } else {
                            hasItems = true;
                            break;
                        }
                    }
                    if (!hasItems) {
                        location.spareItems.remove(i);
                        // stay on the same index, the next item has shifted into it
                        i--;
                    }
                }
            }
        });
    }

    @Override
    public final void onLongItemClick() {
    }

    public final Activity_RouteLoading_NewLocation location;
}
