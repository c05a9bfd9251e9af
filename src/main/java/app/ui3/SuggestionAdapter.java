/*
 * Shows search suggestions in a RecyclerView and reports taps by position. Rows whose result
 * carries a place show the plain title and the place's address. Rows without one show the quoted
 * title and hide the address line. Taps go through DispatchingClickListener kind 0, which calls
 * listener.onResult with the holder's current position.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.here.sdk.search.Place;

import app.listener.IntCallback;
import app.model.SearchResult;

import java.util.ArrayList;

public final class SuggestionAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before rows are created, because each holder checks it once in its constructor;
     * holders made while it is null never get a click listener.
     */
    public IntCallback listener = null;
    public final ArrayList<SearchResult> suggestions;

    public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, needed by the shared click listener
        final SuggestionAdapter adapter = SuggestionAdapter.this;
        public final TextView addressView;
        public final TextView titleView;

        public SuggestionViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(com.bmobile.order.R.id.title_txt);
            this.addressView = (TextView) view.findViewById(com.bmobile.order.R.id.address_txt);
            if (SuggestionAdapter.this.listener != null) {
                view.setOnClickListener(new DispatchingClickListener(0, this));
            }
        }
    }

    public SuggestionAdapter(ArrayList arrayList) {
        this.suggestions = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.suggestions.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, so they shift whenever the list changes.
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) viewHolder;
        SearchResult suggestion = this.suggestions.get(i);
        Place place = suggestion.place;
        TextView addressView = suggestionViewHolder.addressView;
        TextView titleView = suggestionViewHolder.titleView;
        String str = suggestion.title;
        // The address line starts as gone and is shown only for results that have a place.
        int visibility = View.GONE;
        if (place != null) {
            titleView.setText(str);
            addressView.setText(suggestion.place.getAddress().addressText);
            visibility = View.VISIBLE;
        } else {
            // With no place, the title is wrapped in double quotes, e.g. cafe shows as "cafe", and
            // the address is cleared and hidden.
            titleView.setText('\"' + str + "\"");
            addressView.setText("");
        }
        addressView.setVisibility(visibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new SuggestionViewHolder(ViewHelper.inflate(recyclerView, com.bmobile.order.R.layout.row_suggestion_item, recyclerView, false));
    }
}
