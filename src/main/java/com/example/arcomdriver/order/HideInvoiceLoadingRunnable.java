package com.example.arcomdriver.order;

import android.view.View;

import app.sync.AppUtils;

/**
 * Runs on the UI thread after a failed invoice response, hiding the fragment's loading view and
 * the shared progress indicator together.
 */
public final class HideInvoiceLoadingRunnable implements Runnable { public final InvoiceDetailsCallback callback; public HideInvoiceLoadingRunnable(InvoiceDetailsCallback callback){this.callback=callback;} @Override public final void run(){callback.fragment.loadingView.setVisibility(View.GONE);AppUtils.getInstance().hideProgress();}}
