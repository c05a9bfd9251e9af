/*
 * Opens a full-screen, searchable picker over activity.pendingIds and stores the choice in
 * activity.pageSize. onClick builds a Dialog from layout_searchspinner and binds an ArrayAdapter
 * to its ListView. The SearchView filters the adapter through WarehouseSearchQueryListener, and
 * the EditText through WarehouseSearchTextWatcher. A row tap writes the text into
 * Warehouse_numbertext and sets pageSize before dismissing; SaveWarehouseClickListener later reads
 * pageSize and will not save while it is 0.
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

public final class WarehouseSearchDialogOpener implements
    View.OnClickListener {
   public final AppCompatTextView Warehouse_numbertext;
  public final Activity_WarehouseList activity;

  public WarehouseSearchDialogOpener(Activity_WarehouseList   activity, AppCompatTextView Warehouse_numbertext) {
    this.activity = activity;
    this.Warehouse_numbertext = Warehouse_numbertext;
  }

  @Override
  public void onClick(View v) {
    Dialog dialog = new Dialog(activity);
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
    close.setOnClickListener(new DismissDialogListener(dialog));
    AppCompatTextView txt_norecord = dialog.findViewById(R.id.txt_no_record);
    SearchView search_product = dialog.findViewById(R.id.search_product);

    final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, activity.pendingIds);
    listView.setAdapter(adapter);
    search_product.setOnQueryTextListener(new WarehouseSearchQueryListener(adapter, txt_norecord, listView));
    editText.addTextChangedListener(new WarehouseSearchTextWatcher(adapter, listView));
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        Warehouse_numbertext.setText(adapter.getItem(i));
        // position in typeFilterItems, whose prompt at index 0 puts each name one past its
        // place in pendingIds; not the position in the filtered adapter
        activity.pageSize = activity.pendingIds.indexOf(adapter.getItem(i)) + 1;
        dialog.dismiss();
      }
    });
  }
}
