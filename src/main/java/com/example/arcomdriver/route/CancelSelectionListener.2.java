package com.example.arcomdriver.route;

import android.view.View;

public final class CancelSelectionListener implements android.view.View.OnClickListener {
    public final SelectProductClickListener owner;

    @java.lang.Override
    public void onClick(View view) {
        SelectProductClickListener listener = owner;
        listener.owner.activity.filteredItems.clear();
        listener.owner.activity.multiSelectDialog.dismiss();
    }

    public CancelSelectionListener(SelectProductClickListener owner) {
        this.owner = owner;
    }


}
