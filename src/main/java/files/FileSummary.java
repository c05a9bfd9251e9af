/*
 * Keeps a File and its name, taken once from getName: "/sdcard/a/b.jpg" gives "b.jpg".
 */
package files;

import java.io.File;

/**
 * What the browser reports about a picked file: the file and its shown name.
 */
public class FileSummary {
    public final File file;
    public final String name;

    public FileSummary(File file) {
        this.file = file;
        this.name = file.getName();
    }
}
