/*
 * Stores each new search query on the activity's searchQuery field; nothing is filtered or
 * reloaded here.
 */
package listeners;

import ir.belmevik.smartfilebrowser.acitivties.FileBrowserMainActivity;
import ir.belmevik.smartfilebrowser.customClasses.SearchView;

/**
 * Keeps the browser's current query, so a tab switch lists only matching files.
 */
public final class FileBrowserSearchListener implements SearchView.OnSearchQueryListener {
    public final FileBrowserMainActivity activity;

    public FileBrowserSearchListener(FileBrowserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchQueryChanged(String query) {
        // Replaces the previous query outright, so the latest text, even an empty one, is the
        // value the activity holds.
        activity.searchQuery = query;
    }
}
