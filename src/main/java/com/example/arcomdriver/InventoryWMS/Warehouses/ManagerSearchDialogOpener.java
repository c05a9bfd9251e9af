/*
 * Shows a full-screen, searchable list of manager names and records the picked one on the
 * activity. onClick inflates layout_searchspinner into a Dialog and binds an ArrayAdapter over
 * activity.managerNames. Both the SearchView, through SearchQueryListener, which also toggles the
 * no-record view, and the EditText, through SearchTextWatcher, filter that adapter. A row tap sets
 * Managers_maintext, activity.pageNumber and activity.selectedManagerId, then dismisses the
 * dialog.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;

import com.bmobile.order.R;

public final class ManagerSearchDialogOpener implements
    View.OnClickListener {
  public final Activity_WarehouseList activity;
  public final AppCompatTextView Managers_maintext;
  public ManagerSearchDialogOpener(Activity_WarehouseList   activity, AppCompatTextView Managers_maintext) {
    this.activity = activity;
    this.Managers_maintext = Managers_maintext;
  }

  @Override
  public void onClick(View v) {
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(R.layout.layout_searchspinner);
    // windowAnimations is set before show() so the enter animation applies to this showing.
    dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
    EditText editText = (EditText) dialog.findViewById(R.id.edit_text);
    ListView listView = (ListView) dialog.findViewById(R.id.list_view);
    TextView title = dialog.findViewById(R.id.title);
    AppCompatImageView close = dialog.findViewById(R.id.close_img);
    SearchView search_product = dialog.findViewById(R.id.search_product);
    AppCompatTextView txt_norecord = dialog.findViewById(R.id.txt_no_record);
    title.setText("Choose Manager");

    close.setOnClickListener(new DialogDismissListener(dialog));
    final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, activity.managerNames);

    listView.setAdapter(adapter);
    search_product.setOnQueryTextListener(new SearchQueryListener(adapter, txt_norecord, listView));

    //Spinner listener
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        Managers_maintext.setText(adapter.getItem(i));
        // position in the full manager list, not in the filtered adapter
        activity.pageNumber = activity.managerNames.indexOf(adapter.getItem(i));
        // typeNames is read at the same index, so it must stay index-aligned with managerNames.
        activity.selectedManagerId = activity.typeNames.get(activity.pageNumber);
        dialog.dismiss();
      }
    });
    editText.addTextChangedListener(new SearchTextWatcher(adapter));
  }
}
