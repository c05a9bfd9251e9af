/*
 * Hides the progress indicator shown through AppUtils when run.
 */
package com.example.arcomdriver.order;

import app.sync.AppUtils;

public final class OrderRefreshTask implements Runnable{
    @Override public void run(){ AppUtils.getInstance().hideProgress(); }
}
