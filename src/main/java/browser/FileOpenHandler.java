/*
 * Sends both a file action and a row tap to the browser activity's openFile, so the two callers
 * behave alike; the tap's position and view are not used.
 */
package browser;

import android.view.View;

import callbacks.FileActionCallback;
import callbacks.ItemClickCallback;
import files.FileEntry;
import ir.belmevik.smartfilebrowser.acitivties.FileBrowserMainActivity;

/**
 * Opens a tapped row in the browser: a folder is entered, a file is picked or previewed.
 */
public final class FileOpenHandler implements FileActionCallback, ItemClickCallback<FileEntry> {
    public final FileBrowserMainActivity activity;

    public FileOpenHandler(FileBrowserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileAction(FileEntry entry) {
        activity.openFile(entry);
    }

    @Override
    public void onItemClick(int position, View view, FileEntry item) {
        activity.openFile(item);
    }
}
