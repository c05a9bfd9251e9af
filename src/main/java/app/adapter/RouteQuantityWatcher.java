/*
 * Keeps a QuestionnaireAdapter row's notes in step with its description field. On each text change
 * it writes the holder's descriptionEdit text into the notes of the item at the position captured
 * in the constructor, or an empty string when the field is empty. beforeTextChanged and
 * afterTextChanged do nothing.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the item's description in step with the holder's text field.
 */
public final class RouteQuantityWatcher implements TextWatcher {
    public final QuestionnaireAdapter.QuestionViewHolder holder;
    /**
     * The index is not updated after construction, so it must still match the row when the text
     * changes.
     */
    public final int item;
    public final QuestionnaireAdapter instance;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public RouteQuantityWatcher(QuestionnaireAdapter questionnaireAdapter, int item, QuestionnaireAdapter.QuestionViewHolder questionViewHolder) {
        this.instance = questionnaireAdapter;
        this.item = item;
        this.holder = questionViewHolder;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Clearing the field clears the stored description.
        if (!TextUtils.isEmpty(charSequence)) {
            // Reads from the holder's field rather than the charSequence argument, so the watcher
            // must be attached to descriptionEdit for the two to agree.
            this.instance.items.get(this.item).notes = this.holder.descriptionEdit.getText().toString();
        } else {
            this.instance.items.get(this.item).notes = "";
        }
    }
}
