/*
 * Row-click handler for a CreatePackList list: a row tap puts a click listener on that row's
 * chk_selected checkbox. The listener copies the checkbox state into the checked field of the item
 * at the row position. It then recounts the items to keep the select-all checkBox in step. It
 * works on unusedItems when that list has entries and on productItems otherwise, so the position
 * indexes whichever list is chosen.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ImagePickerClickListener implements RowBinder {
    public final CreatePackList packList;
    public final CheckBox checkBox;

    @Override
    public final void onItemClick(View v, final int position) {
        // Each tap replaces the checkbox's earlier click listener, and the position captured is
        // the one from this tap.
        v.findViewById(R.id.chk_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View v) {
                CompoundButton checked = (CheckBox) v;
                // The list is chosen at click time, so once unusedItems gains entries, later
                // clicks act on it instead of productItems.
                if (ImagePickerClickListener.this.packList.unusedItems.size() > 0) {
                    boolean b = checked.isChecked();
                    if (b) {
                        ImagePickerClickListener.this.packList.unusedItems.get(position).checked = true;
                        int count = 0;

                        for (int count1 = 0; count1 < ImagePickerClickListener.this.packList.unusedItems.size(); ++count1) {
                            if (ImagePickerClickListener.this.packList.unusedItems.get(count1).checked) {
                                ++count;
                            }
                        }

                        // Checking returns early unless all items are now checked; e.g. 4 items
                        // with 3 checked leaves select-all alone, while 4 of 4 sets it.
                        if (count != ImagePickerClickListener.this.packList.unusedItems.size()) {
                            return;
                        }

                        ImagePickerClickListener.this.checkBox.setChecked(true);
                    } else {
                        ImagePickerClickListener.this.packList.unusedItems.get(position).checked = false;
                        int count = 0;

                        for (int count1 = 0; count1 < ImagePickerClickListener.this.packList.unusedItems.size(); ++count1) {
                            if (!ImagePickerClickListener.this.packList.unusedItems.get(count1).checked) {
                                ++count;
                            }
                        }

                        // Unchecking counts the unchecked items; select-all is cleared unless all
                        // of them are unchecked, e.g. 2 of 5 unchecked clears it.
                        if (count != ImagePickerClickListener.this.packList.unusedItems.size()) {
                            ImagePickerClickListener.this.checkBox.setChecked(false);
                        }

                        // A lone item that is unchecked gives a count equal to the size, which the
                        // check above passes over, so this clears select-all for that case.
                        if (ImagePickerClickListener.this.packList.unusedItems.size() == 1 && count == 1) {
                            ImagePickerClickListener.this.checkBox.setChecked(false);
                        }
                    }
                } else {
                    // Same rules as the unusedItems branch, applied to productItems.
                    boolean b = checked.isChecked();
                    if (b) {
                        ImagePickerClickListener.this.packList.productItems.get(position).checked = true;
                        int count = 0;

                        for (int count1 = 0; count1 < ImagePickerClickListener.this.packList.productItems.size(); ++count1) {
                            if (ImagePickerClickListener.this.packList.productItems.get(count1).checked) {
                                ++count;
                            }
                        }

                        if (count != ImagePickerClickListener.this.packList.productItems.size()) {
                            return;
                        }

                        ImagePickerClickListener.this.checkBox.setChecked(true);
                    } else {
                        ImagePickerClickListener.this.packList.productItems.get(position).checked = false;
                        int count = 0;

                        for (int count1 = 0; count1 < ImagePickerClickListener.this.packList.productItems.size(); ++count1) {
                            if (!ImagePickerClickListener.this.packList.productItems.get(count1).checked) {
                                ++count;
                            }
                        }

                        if (count != ImagePickerClickListener.this.packList.productItems.size()) {
                            ImagePickerClickListener.this.checkBox.setChecked(false);
                        }

                        if (ImagePickerClickListener.this.packList.productItems.size() == 1 && count == 1) {
                            ImagePickerClickListener.this.checkBox.setChecked(false);
                        }
                    }
                }

            }
        });
    }

    @Override
    public final void onLongItemClick() {
    }

    public ImagePickerClickListener(CreatePackList packList, CheckBox checkBox) {
        this.packList = packList;
        this.checkBox = checkBox;
    }

}
