package com.example.arcomdriver.salesreturn;

import app.sync.AppUtils;

public final class SalesReturnStarter implements Runnable {
    @Override
    public void run() {
        // Refreshes the shared AppUtils instance when this task runs.
        AppUtils.getInstance().refresh();
    }
}
