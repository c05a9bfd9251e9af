/*
 * Forwards a selection change to the browser activity as the bare count of checked items, ignoring
 * which item changed.
 */
package browser;

import callbacks.ItemCheckCallback;
import files.FileSummary;
import ir.belmevik.smartfilebrowser.acitivties.FileBrowserMainActivity;

/**
 * Shows the number of checked files on the browser's done bar.
 */
public final class SelectionHandler implements ItemCheckCallback<FileSummary> {
    public final FileBrowserMainActivity activity;

    public SelectionHandler(FileBrowserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int count, FileSummary item) {
        activity.updateSelectionBar(count);
    }
}
