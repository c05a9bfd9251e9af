/*
 * Keeps the adapter's shared checked-items list in step with one row's checkbox: checking adds the
 * row's item, and unchecking removes it.
 */
package app.ui3;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchAdapter adapter;
    public final String text;
    public final int position;

    public CheckedChangeListener(SwitchAdapter switchAdapter, String str, int i) {
        this.adapter = switchAdapter;
        this.text = str;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SwitchAdapter switchAdapter = this.adapter;
        List<String> list = switchAdapter.items;
        int i = this.position;
        ArrayList<String> arrayList = switchAdapter.checkedItems;
        if (z) {
            // Guards against duplicates, so an item already in the list is not added again; on
            // uncheck, ArrayList.remove drops only the first equal entry.
            if (!arrayList.contains(this.text)) {
                arrayList.add(list.get(i));
            }
        } else {
            arrayList.remove(list.get(i));
        }
    }
}
