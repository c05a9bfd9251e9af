/*
 * Marks a PhotoEditorActivity as needing a refresh when an image arrives while it is not ready to
 * show it.
 */
package compat;

import ir.belmevik.smartfilebrowser.acitivties.PhotoEditorActivity;

/**
 * What the photo editor does when a new image arrives before its activity is ready.
 */
public final class ActivityHelper {
    public static final class Impl {
        /**
         * The editor is refreshed once the activity resumes.
         */
        public static void onActivityNotReady(PhotoEditorActivity activity) {
            // Only the flag is set, so calling this twice before it is read has the same effect as
            // calling it once.
            activity.refreshPending = true;
        }
    }
}
