/*
 * Binds each order row on the route screen: the options icon opens the options dialog and the
 * Add_dots icon opens the popup menu. Both are tied to the row's position and this activity.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.LinearLayout;

import recycler.RowBinder;

import com.bmobile.order.R;

public final class RouteOrderRowCallback implements RowBinder {
    public final Activity_Route360 route;

    public RouteOrderRowCallback(Activity_Route360 activity) {
        this.route = activity;
    }

    @Override
    public final void onItemClick(View rowView, int position) {
        LinearLayout rowLayout = (LinearLayout) rowView.findViewById(R.id.row_layout);
        View imageView = rowView.findViewById(R.id.options);
        imageView.setOnClickListener(new RouteOrderOptionsClickListener(this, position));
        View imageView2 = rowView.findViewById(R.id.Add_dots);
        imageView2.setOnClickListener(new RouteOrderPopupClickListener(this, position));
    }

    @Override
    public final void onLongItemClick() {
    }
}
