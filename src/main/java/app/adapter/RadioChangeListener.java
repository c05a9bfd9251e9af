/*
 * Writes a yes/no choice into the questionnaire entry at a fixed position of
 * QuestionnaireAdapter.items, setting answer to "Yes" or "No" and path to "1" or "0", and logs the
 * choice with its position to standard output.
 */
package app.adapter;

import android.widget.RadioGroup;


import com.bmobile.order.R;

/**
 * Records a Yes/No answer for a question when its radio selection changes.
 */
public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final QuestionnaireAdapter adapter;
    /**
     * Fixed at construction; it indexes the adapter's shared list on every change.
     */
    public final int position;

    public RadioChangeListener(QuestionnaireAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * checkedId is the newly checked button's id; any other value, including -1 when the group is
     * cleared, leaves the entry unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Update answer and path based on selection
        if (checkedId == R.id.radioYes) {
            adapter.items.get(position).answer = "Yes";
            adapter.items.get(position).path = "1";
            androidx.emoji2.text.WidgetUtils.printAppended(
                    new StringBuilder().append("radiogroup clicked yes at position:"),
                    position, System.out
            );
        } else if (checkedId == R.id.radioNo) {
            adapter.items.get(position).answer = "No";
            adapter.items.get(position).path = "0";
            androidx.emoji2.text.WidgetUtils.printAppended(
                    new StringBuilder().append("radiogroup clicked No at position:"),
                    position, System.out
            );
        }
    }
}
