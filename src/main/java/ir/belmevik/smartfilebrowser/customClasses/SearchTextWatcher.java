/*
 * Text watcher for SearchView that, after each edit, shows or hides the clear button, forwards the
 * query to the search listener and filters the attached list.
 */
package ir.belmevik.smartfilebrowser.customClasses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filterable;

import androidx.appcompat.widget.SignInDialogOrClearButtonRunnable;

import listeners.FileBrowserSearchListener;

public final class SearchTextWatcher implements TextWatcher {

    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchView sv = searchView;
        // Edits made while the search view is not visible are ignored entirely, including listener
        // and filter updates.
        if (sv.getVisibility() != View.VISIBLE) {
            return;
        }
        if (s != null && s.length() > 0) {
            // clearButtonShown keeps the show animation from restarting on each keystroke; it
            // spins the button to 90 degrees and scales it to full size over 150 ms.
            if (!sv.clearButtonShown) {
                sv.clearButton.animate().setDuration(150L).rotation(90.0f).scaleX(1.0f).scaleY(1.0f).withStartAction(new SignInDialogOrClearButtonRunnable(8,sv)).start();
                sv.clearButtonShown = true;
            }
        } else {
            sv.hideClearButton();
        }
        SearchView.OnSearchQueryListener onSearchQueryListener = sv.searchQueryListener;
        String str = "";
        // The listener must be a FileBrowserSearchListener because of the cast below; a null
        // Editable is sent as an empty query.
        if (onSearchQueryListener != null) {
            String query = s == null ? str : s.toString();
            ((FileBrowserSearchListener)onSearchQueryListener).onSearchQueryChanged(query);
        }
        Filterable filterable = sv.filterable;
        if (filterable != null) {
            if (s != null) {
                str = s.toString();
            }
            filterable.getFilter().filter(str);
        }
    }
}
