/*
 * Forwards search box input to the routing screen's search manager. Each text change sets the
 * header to matching results, hides the places list and searches with false, while a submit hides
 * the list and searches with true. Both return false, which leaves SearchView's default handling
 * in place.
 */
package app.ui2;

import android.view.View;
import androidx.appcompat.widget.SearchView;

import com.example.arcomdriver.route.navigation.activity.RoutingActivity;

import app.ui.navigation.SearchManager;

public final class RoutingQueryListener implements SearchView.OnQueryTextListener {
    public final RoutingActivity activity;

    public RoutingQueryListener(RoutingActivity routingActivity) {
        this.activity = routingActivity;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String str) {
        RoutingActivity routingActivity = this.activity;
        routingActivity.headerText.setText("Matching Results");
        routingActivity.placesRv.setVisibility(View.GONE);
        SearchManager searchManager = routingActivity.searchHelper;
        // When searchHelper is null, the header and list changes above still apply but no search
        // runs.
        if (searchManager == null) {
            return false;
        }
        searchManager.search(str, false);
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String str) {
        RoutingActivity routingActivity = this.activity;
        routingActivity.placesRv.setVisibility(View.GONE);
        SearchManager searchManager = routingActivity.searchHelper;
        // Like text changes, submit checks searchHelper for null.
        if (searchManager == null) {
            return false;
        }
        searchManager.search(str, true);
        return false;
    }
}
