package com.example.arcomdriver.salesreturn;

import app.sync.AppUtils;

public final class SalesReturnStarter implements Runnable {
    @Override
    public void run() {
        // Closes the shared AppUtils loader when this task runs.
        AppUtils.getInstance().hideProgress();
    }
}
