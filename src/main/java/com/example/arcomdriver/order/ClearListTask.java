/*
 * Resets the fragment behind the callback to its empty state: drops any loaded items, hides the
 * list and summary views, and shows the no-data view.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class ClearListTask implements Runnable{
    public final PickListCallback callback; public ClearListTask(PickListCallback callback){this.callback=callback;}
    @Override public void run(){
        if(callback.fragment.itemList.size()>0){ callback.fragment.itemList.clear(); }
        callback.fragment.listLayout.setVisibility(View.GONE);
        callback.fragment.noDataView.setVisibility(View.VISIBLE);
        callback.fragment.summaryView.setVisibility(View.GONE);
    }
}
