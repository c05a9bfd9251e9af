/*
 * Opens a full-screen, searchable picker of manager names when clicked and writes the choice back
 * to the activity. onClick builds a Dialog from layout_searchspinner and fills its ListView with
 * an ArrayAdapter over list.managerNames. The SearchView filters that adapter through
 * ManagerSearchQueryListener, which also swaps in the no-record text. Tapping a row copies the
 * name into maintext, sets list.pageNumber to that name's index in managerNames, and reads
 * selectedManagerId from typeNames at the same index, so typeNames must line up with managerNames.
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

public final class ManagerPickerDialogOpener implements
    View.OnClickListener {
  public final AppCompatTextView maintext;
public final Activity_WarehouseList list;
  public ManagerPickerDialogOpener(Activity_WarehouseList   list, AppCompatTextView maintext) {
    this.list = list;
    this.maintext = maintext;}



  @Override
  public void onClick(View v) {
    Dialog dialog = new Dialog(list);
    dialog.setContentView(R.layout.layout_searchspinner);
    // The animation is set before show() so the enter animation applies to this showing.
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

    close.setOnClickListener(new ManagerDismissListener(dialog));
    final ArrayAdapter<String> adapter1 = new ArrayAdapter<>(list, android.R.layout.simple_list_item_1, list.managerNames);

    listView.setAdapter(adapter1);
    editText.addTextChangedListener(new EmptyTextWatcher());
    search_product.setOnQueryTextListener(new ManagerSearchQueryListener(adapter1, txt_norecord, listView));

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        maintext.setText(adapter1.getItem(pos));
        // map the filtered position back to the full manager list
        for (int i = 0; i < list.managerNames.size(); i++) {
          // Example: managerNames is [A, B, C] and the query leaves only C at pos 0; the loop
          // matches at i = 2, so pageNumber becomes 2. With duplicate names the first match wins;
          // with no match, pageNumber keeps its earlier value.
          if (adapter1.getItem(pos).equals(list.managerNames.get(i))) {
            list.pageNumber = i;
            break;}

        }
        list.selectedManagerId = list.typeNames.get(list.pageNumber);
        dialog.dismiss();
      }
    });
  }
}
