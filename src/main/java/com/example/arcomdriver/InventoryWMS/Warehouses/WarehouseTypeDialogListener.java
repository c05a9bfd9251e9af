/*
 * Each click builds a new full-screen dialog from layout_searchspinner and fills its list from
 * list.pendingIds through one ArrayAdapter. Both the EditText and the SearchView filter that same
 * adapter, but only the SearchView path switches between the list and the no-record text, based on
 * the filtered count. Tapping a row copies its text to typeView, maps it back to its unfiltered
 * position and then closes the dialog. The close icon dismisses the dialog without changing
 * anything.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;

import com.bmobile.order.R;

/**
 * Opens a full-screen searchable picker over list.pendingIds and writes the chosen entry into
 * typeView and its index in list.typeFilterItems into list.pageSize.
 */
public final class WarehouseTypeDialogListener implements View.OnClickListener {
    public final Activity_WarehouseList list;
    public final AppCompatTextView typeView;

    public WarehouseTypeDialogListener(
            Activity_WarehouseList list,
            AppCompatTextView typeView
    ) {
        this.list = list;
        this.typeView = typeView;
    }

    @Override
    public void onClick(View v) {

        final Dialog dialog = new Dialog(list);
        dialog.setContentView(R.layout.layout_searchspinner);
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        // -1 is MATCH_PARENT, so the dialog fills the screen in both directions. The transparent
        // background removes the default dialog frame.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        EditText editText = dialog.findViewById(R.id.edit_text);
        ListView listView = dialog.findViewById(R.id.list_view);
        TextView title = dialog.findViewById(R.id.title);
        AppCompatImageView closeImg = dialog.findViewById(R.id.close_img);
        SearchView searchView = dialog.findViewById(R.id.search_product);
        AppCompatTextView noRecordTxt = dialog.findViewById(R.id.txt_no_record);
        closeImg.setOnClickListener(view -> dialog.dismiss());
        title.setText("Choose Type");

        // Filtering changes which rows the adapter shows. A row position then points into the
        // filtered rows, not into pendingIds.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(list, android.R.layout.simple_list_item_1, list.pendingIds);

        listView.setAdapter(typeAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This path passes no listener, so the no-record text and list visibility stay as
                // they were. The filter runs asynchronously and updates the list when it finishes.
                typeAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // ArrayAdapter's default filter keeps entries whose text, or any space-separated
                // word in it, starts with the query, ignoring case. For example, "co" keeps both
                // "Cold Store" and "Main Cold".
                typeAdapter.getFilter().filter(query, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        // A count of 0 hides the empty list and shows the message in its place;
                        // any match restores the list.
                        if (count == 0) {
                            noRecordTxt.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            noRecordTxt.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }

                    }
                });
                // Returning true marks the submit as handled, so SearchView takes no default
                // search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on each query edit with the same visibility logic as submit, so the message
                // tracks what is typed.
                typeAdapter.getFilter().filter(newText, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        if (count == 0) {
                            noRecordTxt.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            noRecordTxt.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // getItem reads from the filtered rows, so the text shown always matches the
                // tapped row.
                typeView.setText(typeAdapter.getItem(position));

                // Finds the index of the picked text in the unfiltered pendingIds; pageSize is the
                // matching index in typeFilterItems, one further on past its prompt. With
                // duplicate strings the first match wins, and pageSize keeps its old value if
                // nothing matches.
                for (int i = 0; i < list.pendingIds.size(); i++) {
                    if (typeAdapter.getItem(position).equals(list.pendingIds.get(i))) {

                        list.pageSize = i + 1;
                        break;
                    }
                }
                // Dismissal comes last, so the dialog closes whether or not a match updated
                // pageSize.
                dialog.dismiss();


            }
        });
    }
}
