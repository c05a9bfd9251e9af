/*
 * Reorders its arguments into Context.bindService(intent, flags, executor, connection) and returns
 * that call's result. The caller must run on a platform level that has this overload.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/**
 * Compiler-made helper of ConnectionTracker: the API 29 bindService that delivers the connection
 * callbacks on the given executor.
 */
public final class ServiceBinder {
    private ServiceBinder() {
    }

    public static boolean bindService(int flags, Context context, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
