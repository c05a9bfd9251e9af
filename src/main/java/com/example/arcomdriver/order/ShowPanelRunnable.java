/*
 * Makes the notes layout visible; LoadNotesRunnable posts it to the UI thread when the event-log
 * request succeeds.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowPanelRunnable implements Runnable{public final ActivityOrdersDetails.OrderNotesFragment fragment;public ShowPanelRunnable(ActivityOrdersDetails.OrderNotesFragment fragment){this.fragment=fragment;}
    @SuppressLint("NotifyDataSetChanged") @Override public final void run(){fragment.notesLayout.setVisibility(View.VISIBLE);}
}
