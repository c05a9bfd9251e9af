/*
 * Shows NoteItem entries in a RecyclerView, one row_notes row per item, read from the list given
 * to the constructor. Each bind fills the name and comments text and shows the title's first
 * character in upper case.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.util.ArrayList;
import java.util.Locale;

import app.model.NoteItem;

public final class NotesAdapter extends RecyclerView.Adapter {
    /**
     * Read on every bind and size call, so changes to it appear once RecyclerView is notified.
     */
    public final ArrayList<NoteItem> items;

    public NotesAdapter(ArrayList<NoteItem> items) {

        this.items = items;

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NotesAdapter.NotesHolder addsHolder = (NotesAdapter.NotesHolder) holder;

        String sapCode = items.get(position).title;
        // Keeps only the first character, upper-cased with Locale.ROOT so the result does not
        // depend on the device language. An empty title throws StringIndexOutOfBoundsException,
        // and a null title throws NullPointerException. Example: "order" shows "O".
        sapCode = sapCode.substring(0, 1).toUpperCase(Locale.ROOT);
        addsHolder.firstLetterText.setText(sapCode);

        addsHolder.nameText.setText(items.get(position).name);
        addsHolder.commentsText.setText(items.get(position).comments);

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemview =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notes, parent, false);
        return new NotesAdapter.NotesHolder(itemview);

    }

    public final class NotesHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView firstLetterText;
        public final AppCompatTextView nameText;
        public final AppCompatTextView commentsText;

        public NotesHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.notesName_tv);
            this.commentsText = view.findViewById(R.id.notesComments_tv);
            this.firstLetterText = view.findViewById(R.id.first_tv);
        }
    }
}
