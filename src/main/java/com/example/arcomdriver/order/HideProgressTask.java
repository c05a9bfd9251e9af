/*
 * Swaps the fragment behind the callback from its no-data view to its list layout, reversing those
 * two visibility changes made by ClearListTask.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class HideProgressTask implements Runnable{
    public final PickListCallback callback; public HideProgressTask(PickListCallback callback){this.callback=callback;}
    @Override public void run(){ callback.fragment.noDataView.setVisibility(View.GONE); callback.fragment.listLayout.setVisibility(View.VISIBLE); }
}
