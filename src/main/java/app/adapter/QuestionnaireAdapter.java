/*
 * Renders questionnaire entries, each row_questhistory row holding a yes/no section and a
 * free-text section. onBindViewHolder picks a section from the entry's kind, presets the answer
 * for text questions, and attaches listeners that write user input back into the same ResultEntry
 * objects in items. Text changes go to OrderQuantityWatcher or RouteQuantityWatcher, and radio
 * choices go to RadioChangeListener; each is given this adapter and the row's position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ResultEntry;

import com.bmobile.order.R;

import java.util.ArrayList;

/**
 * RecyclerView adapter for displaying questionnaire entries.
 */
public final class QuestionnaireAdapter
        extends RecyclerView.Adapter<QuestionnaireAdapter.QuestionViewHolder> {
    /**
     * The shared list that the listeners update, so it holds the answers once the user is done.
     */
    public final ArrayList<ResultEntry> items;

    public QuestionnaireAdapter(ArrayList<ResultEntry> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder, with the listeners it carries, tied to a
        // single row.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // "singleradio" and "decision" both use the radio section; nothing here hides a section,
        // so what other kinds show depends on the layout's defaults.
        if (items.get(position).kind.equals("singleradio") || items.get(position).kind.equals("decision")) {
            String question = items.get(position).name;
            holder.questionView.setText(question);
            holder.singleRadioLayout.setVisibility(View.VISIBLE);
        } else if (items.get(position).kind.equals("input")) {
            holder.descriptionQuestView.setText(items.get(position).name);
            holder.descriptionLayout.setVisibility(View.VISIBLE);
            // Text questions start with the answer "Description" before anything is typed.
            items.get(position).answer = "Description";

            // The "input" kind uses OrderQuantityWatcher, while "description" below uses
            // RouteQuantityWatcher; both receive the adapter, position and holder.
            OrderQuantityWatcher orderSearchWatcher = new OrderQuantityWatcher(this, position, holder);
            holder.descriptionEdit.addTextChangedListener(orderSearchWatcher);

        } else if (items.get(position).kind.equals("description")) {
            holder.descriptionQuestView.setText(items.get(position).name);
            holder.descriptionLayout.setVisibility(View.VISIBLE);
            items.get(position).answer = "Description";
            RouteQuantityWatcher orderSearchWatcher = new RouteQuantityWatcher(this, position, holder);
            holder.descriptionEdit.addTextChangedListener(orderSearchWatcher);

        }

        // The radio listener is set for every kind; setOnCheckedChangeListener replaces any
        // earlier one.
        RadioChangeListener radioListener = new RadioChangeListener(this, position);
        holder.radioGroup.setOnCheckedChangeListener(radioListener);
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.ViewHelper.inflate(parent, R.layout.row_questhistory, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class QuestionViewHolder
            extends RecyclerView.ViewHolder {
        public final AppCompatTextView questionView;
        public final RadioGroup radioGroup;
        public final LinearLayout singleRadioLayout;
        public final LinearLayout descriptionLayout;
        public final AppCompatTextView descriptionQuestView;
        public final AppCompatEditText descriptionEdit;

        public QuestionViewHolder(View view) {
            super(view);
            questionView = view.findViewById(R.id.SingleRadioQuest_tv);
            singleRadioLayout = view.findViewById(R.id.SingleRadio_ll);
            // RadioChangeListener tells the choices apart by the R.id.radioYes and R.id.radioNo
            // ids of the buttons in this group.
            radioGroup = view.findViewById(R.id.radioGroup_);
            descriptionLayout = view.findViewById(R.id.Description_ll);
            descriptionQuestView = view.findViewById(R.id.DescQuest_tv);
            RadioButton yesButton = view.findViewById(R.id.radioYes);
            RadioButton noButton = view.findViewById(R.id.radioNo);
            descriptionEdit = view.findViewById(R.id.et_decribtion);
        }
    }

}
