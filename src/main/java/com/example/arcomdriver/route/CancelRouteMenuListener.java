/*
 * Handles the route popup menu. Choosing the cancel-route item posts a CancelDialogRunnable to the
 * activity's UI thread and reports the click as consumed; any other item returns false. The fields
 * carry the activity, route status, route name and route day id that the cancel dialog classes
 * read.
 */
package com.example.arcomdriver.route;

import android.view.MenuItem;

import com.bmobile.order.R;

public final class CancelRouteMenuListener
        implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
   public final Activity_RouteHistory history;

   public final String status;      // e.g. "In-Transit", "Completed"

   public final String routeName;

   public final String routeDayId;

   public CancelRouteMenuListener(Activity_RouteHistory history, String status, String routeName, String routeDayId) {
      this.history = history;
      this.status = status;
      this.routeName = routeName;
      this.routeDayId = routeDayId;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      if (item.getItemId() == R.id.can_route) {
         // Show the cancel dialog on the UI thread
         CancelDialogRunnable runnable = new CancelDialogRunnable(this);
         // The dialog is built on the UI thread because it inflates views and shows windows.
         this.history.runOnUiThread(runnable);
         return true;
      }
      return false;
   }
}
