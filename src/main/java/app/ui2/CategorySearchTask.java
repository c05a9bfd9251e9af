/*
 * Runs a category search for the routing screen and stores the returned task on the activity as
 * searchTask. The activity, query and options are captured at construction, and the choice between
 * the online and offline engine of searchHelper is made only when run executes.
 */
package app.ui2;

import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.here.sdk.search.CategoryQuery;
import com.here.sdk.search.SearchOptions;




public final class CategorySearchTask implements Runnable {
    public final RoutingActivity routingActivity;
    public final CategoryQuery categoryQuery;
    public final SearchOptions searchOptions;

    public CategorySearchTask(RoutingActivity routingActivity, CategoryQuery categoryQuery, SearchOptions searchOptions) {
        this.routingActivity = routingActivity;
        this.categoryQuery = categoryQuery;
        this.searchOptions = searchOptions;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RoutingActivity routingActivity = this.routingActivity;
        CategoryQuery categoryQuery = this.categoryQuery;
        SearchOptions searchOptions = this.searchOptions;
        // Each engine gets its own result callback built around the activity, and either branch
        // replaces the activity's previous searchTask reference.
        if (routingActivity.searchHelper.isOnline()) {
            routingActivity.searchTask = routingActivity.searchHelper.onlineSearchEngine.search(categoryQuery, searchOptions, new SearchResultCallback(routingActivity));
        } else {
            routingActivity.searchTask = routingActivity.searchHelper.offlineSearchEngine.search(categoryQuery, searchOptions, new PinchRotateHandler(routingActivity));
        }
    }
}
