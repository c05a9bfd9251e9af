/*
 * Click handler for a dialog button: it reports the stored Place through the SearchCallback's
 * onPlaceSelected. It then closes its AlertDialog.
 */
package app.ui.navigation;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.here.sdk.search.Place;

public final class PlaceSelectListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        SearchManager.SearchCallback callback = this.callback;
        Place place = this.place;

        // The callback runs before the dialog closes, so the dialog is still showing while
        // onPlaceSelected executes.
        callback.onPlaceSelected(place);

        AlertDialog dialog = this.dialog;

        // dismiss is only called while the dialog is showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public PlaceSelectListener(SearchManager.SearchCallback cb, Place place, AlertDialog dlg) {
        this.callback = cb;
        this.place = place;
        this.dialog = dlg;
    }

    public final SearchManager.SearchCallback callback;
    public final Place place;
    public final AlertDialog dialog;
}
