/*
 * Drives the main screen's place search from the SearchView. Each non-empty text change runs
 * search with false. A submit runs search with true. Both callbacks return false, so the
 * SearchView still performs its default handling.
 */
package app.ui2;

import android.view.View;
import androidx.appcompat.widget.SearchView;

import com.example.arcomdriver.route.navigation.MainActivity;

public final class MainSearchListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public MainSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Clearing the field resets the result list instead of searching for an empty string.
        if (query.isEmpty()) {
            MainActivity activity = this.activity;
            MainActivity.resetResults(activity);
            return false;
        }
        // The title and the suggestions view change even when there is no searchManager yet to run
        // the query.
        this.activity.resultsTitle.setText("Matching Results");
        this.activity.suggestionsView.setVisibility(View.GONE);
        if (this.activity.searchManager == null) {
            return false;
        }
        this.activity.searchManager.search(query, false);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.activity.suggestionsView.setVisibility(View.GONE);
        // The search manager only exists once the map scene has loaded
        if (this.activity.searchManager != null) {
            this.activity.searchManager.search(query, true);
        }
        return false;
    }
}
