/*
 * Supplies suggestions for an auto-complete field, keeping the full set in items while the
 * ArrayAdapter's own list holds what is currently shown. getFilter hands out suggestionFilter,
 * which builds a new list from items in performFiltering and, in publishResults, replaces the
 * displayed list and notifies the view. getView draws each displayed suggestion's text and detail
 * in a row_format_autocomplete row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.model.AddressSuggestion;

import com.bmobile.order.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link ArrayAdapter} of suggestions that are filtered by a case-insensitive
 * substring match on their text.
 */
public final class AutoCompleteItemAdapter
        extends ArrayAdapter<AddressSuggestion> {
    /**
     * One filter serves every query and always starts from items, so widening a query brings back
     * suggestions that an earlier, narrower query removed.
     */
    public final Filter suggestionFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            ArrayList<AddressSuggestion> tempList = new ArrayList<>();

            if (charSequence != null && charSequence.length() != 0) {
                // The query is lowercased and trimmed, and the suggestion text lowercased, before
                // the substring test; " MAIN " matches "12 Main St" because "12 main st" contains
                // "main".
                String searchString = charSequence.toString().toLowerCase().trim();
                for (AddressSuggestion suggestion : items) {
                    if (suggestion.text.toLowerCase().contains(searchString)) {
                        tempList.add(suggestion);
                    }
                }
            } else {
                // A null or empty query shows every suggestion.
                tempList.addAll(items);
            }

            results.values = tempList;
            results.count = tempList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            clear();
            // Only the displayed list is cleared and refilled; items, the full set, stays
            // untouched.
            addAll((List<AddressSuggestion>) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text placed in the field when a suggestion is picked is its text, not its
            // detail.
            return ((AddressSuggestion) resultValue).text;
        }
    };
    public final ArrayList<AddressSuggestion> items;

    public AutoCompleteItemAdapter(Context context, List<AddressSuggestion> objects) {
        super(context, 0, objects);
        // ArrayAdapter keeps the passed list as its displayed list, which publishResults clears,
        // so a separate copy is needed to preserve the full set.
        items = new ArrayList<>(objects);
    }

    @Override
    public Filter getFilter() {
        return suggestionFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_format_autocomplete, parent, false);
        }

        TextView text = convertView.findViewById(R.id.textView);
        TextView viewById = convertView.findViewById(R.id.miles);

        AddressSuggestion address = getItem(position);
        if (address != null) {
            text.setText(address.text);
            viewById.setText(address.detail);
        }
        return convertView;
    }
}
