/*
 * One click listener for three kinds of target, chosen by type: 2 clears a SearchView's text and
 * hides its clear button, 4 sends a FileBrowserMainActivity back, and any other type starts
 * playback in a VideoViewActivity. The target is cast on each click, so a mismatch between type
 * and target fails at click time, not when the listener is built.
 */
package ir.belmevik.smartfilebrowser.acitivties;

import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import ir.belmevik.smartfilebrowser.acitivties.FileBrowserMainActivity;
import ir.belmevik.smartfilebrowser.acitivties.VideoViewActivity;
import ir.belmevik.smartfilebrowser.customClasses.SearchView;

/**
 * The cases of app.ui2.ActionClickListener (types 2, 4 and the rest) that serve the search panel,
 * file browser and video screens, moved here from there because their classes are not yet in the
 * tree; a target of another kind throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 2 and 4 have their own cases; 0, 1, 3 and every other value run the default branch.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch(this.type) {
            case 2: {
                SearchView searchPanel = (SearchView) this.target;
                EditText editText = searchPanel.editText;
                // With no edit text there is nothing to clear, so q() is skipped too.
                if(editText != null) {
                    Editable text = editText.getText();
                    if(text != null) {
                        // The Editable is cleared in place; a null Editable skips this but the
                        // clear button is still hidden.
                        text.clear();
                    }
                    searchPanel.hideClearButton();
                    return;
                }
                return;
            }
            case 4: {
                FileBrowserMainActivity activity = (FileBrowserMainActivity) this.target;
                // This read has no effect on the branch; the branch only goes back.
                int sDefaultPlayerType = FileBrowserMainActivity.defaultPlayerType;
                // FileBrowserMainActivity.onBackPressed closes search, moves up a folder or
                // cancels the browser, in that order.
                activity.onBackPressed();
                return;
            }
            // Any type other than 0 to 4 lands here, so target must then be a VideoViewActivity.
            default: {
                VideoViewActivity activity = (VideoViewActivity) this.target;
                // The buttons are swapped before play() so they already show the playing state.
                activity.playButton.setVisibility(View.GONE);
                activity.pauseButton.setVisibility(View.VISIBLE);
                activity.play();
                if(activity.controlsBar.getVisibility() == View.VISIBLE) {
                    // The delayed step only runs when controlsBar is visible, 900 ms after this click.
                    new Handler().postDelayed(new androidx.activity.HideVideoControlsRunnable(6, activity), 900);
                    return;
                }
                return;
            }
        }
    }
}
