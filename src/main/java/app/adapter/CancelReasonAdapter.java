/*
 * Supplies a list or spinner-style widget with one row per cancel-reason string, inflating each
 * row from cancel_orderedlist and setting its text from the array.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bmobile.order.R;

public final class CancelReasonAdapter extends BaseAdapter {
    public final String[] items;
    public final LayoutInflater inflater;

    public CancelReasonAdapter(Context mContext, String[] details) {
        this.items = details;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The row count follows the array passed in, so an empty array shows no rows and a null
        // array throws here.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = inflater.inflate(R.layout.cancel_orderedlist, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(this.items[position]);
        return view;
    }
}
