/*
 * Handles the photo editor's save outcome. On success it returns the uri and the activity's output
 * path to the caller, with permission to read the uri, then ends the editor. On failure it clears
 * saveRequested and shows the exception message as a short toast.
 */
package browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import ir.belmevik.smartfilebrowser.acitivties.PhotoEditorActivity;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditor;

/**
 * Ends the photo editor once the edited image is written: the saved file's uri goes back to the
 * caller; a failed save is shown and the editor stays open.
 */
public final class SaveCompletionCallback implements PhotoEditor.OnSaveListener {
    public final PhotoEditorActivity activity;
    public final Uri uri;

    public SaveCompletionCallback(PhotoEditorActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onSuccess() {
        Intent data = new Intent();
        data.setData(uri);
        data.putExtra(PhotoEditorActivity.EXTRA_OUTPUT_PATH, activity.outputPath);
        data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The result is set before finishEditing, so it is in place when the activity ends.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finishEditing();
    }

    @Override
    public void onFailure(Exception e) {
        activity.saveRequested = false;
        Toast.makeText(activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
