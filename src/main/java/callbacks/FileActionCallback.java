/*
 * FileOpenHandler implements this by passing the entry to openFile.
 */
package callbacks;

import files.FileEntry;

/**
 * Told when a file row is opened outside selection mode.
 */
public interface FileActionCallback {
    void onFileAction(FileEntry entry);
}
