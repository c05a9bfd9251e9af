/*
 * TextWatcher whose three callbacks do nothing; ManagerPickerDialogOpener attaches it to its
 * dialog's EditText, so text changes there start no action.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
  @Override
  public void beforeTextChanged(CharSequence s, int dataHandler, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int dataHandler, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {}
}
