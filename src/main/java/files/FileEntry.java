/*
 * One browser row: a FileSummary plus a type fixed at construction from isDirectory, and check
 * fields that FileBrowserAdapter.setItems sets from the selection.
 */
package files;

import java.io.File;

/**
 * One row of the file browser. A folder row has type TYPE_DIRECTORY and is never checked;
 * selectionNumber is the order in which a checked row was picked, counting from 1.
 */
public final class FileEntry extends FileSummary {
    /**
     * The two values are only compared for equality; type is decided once, so a path that later
     * changes from file to folder keeps its first type.
     */
    public static final int TYPE_DIRECTORY = -102;
    public static final int TYPE_FILE = -101;
    public final int type;
    public boolean checked;
    /**
     * 0 for an unchecked row, since setItems stores the index plus one and a missing file has
     * index -1.
     */
    public int selectionNumber;

    public FileEntry(File file) {
        super(file);
        this.type = file.isDirectory() ? TYPE_DIRECTORY : TYPE_FILE;
    }
}
