/*
 * Shows the no-pack-info view and records hasPackInfo as "No" when OrderPackInfoCallback gets an
 * empty pack list.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class HideOrderRunnable implements Runnable{ public final OrderPackInfoCallback callback; public HideOrderRunnable(OrderPackInfoCallback callback){this.callback=callback;}
    @Override public final void run(){callback.fragment.noPackInfoView.setVisibility(View.VISIBLE);callback.fragment.hasPackInfo="No";}
}
