/*
 * Decides for each File whether the browser's file tab lists it; it is Serializable so it can
 * travel in the intent.
 */
package qa;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;
import java.util.Set;

/**
 * File filter of the browser's file tab, passed in the intent as "mFileTabFileFilter": the allowed
 * extensions (lower case, no dot; an empty set allows every file), whether folders are shown and
 * whether hidden (dot) files are shown.
 */
public final class FileTabFilter implements Serializable {
    public final Set<String> extensions;
    public final boolean showFolders;
    public final boolean showHidden;

    public FileTabFilter(Set<String> extensions, boolean showFolders, boolean showHidden) {
        this.extensions = extensions;
        this.showFolders = showFolders;
        this.showHidden = showHidden;
    }

    public final boolean accept(File file) {
        // The hidden check comes first, so a dot-named folder stays out even when folders are
        // shown.
        if (!showHidden && file.getName().startsWith(".")) {
            return false;
        }
        if (file.isDirectory()) {
            return showFolders;
        }
        if (extensions == null || extensions.isEmpty()) {
            return true;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Matches the text after the last dot, lower-cased: "Photo.JPG" passes with {"jpg"}, while
        // "README" (no dot) never passes once any extension is set.
        return dot >= 0 && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.US));
    }
}
