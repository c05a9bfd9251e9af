/*
 * Tracks Android service bindings so that each ServiceConnection bound through bindTracked is held
 * in a concurrent map until unbindQuietly unbinds it and drops the entry. getInstance lazily
 * creates one shared tracker using double-checked locking. bindTracked refuses explicit intents
 * aimed at a STOPPED package. It registers the connection before binding and removes it again when
 * binding returns false or throws. Connections of type zzt skip the map in both directions.
 */
package app.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.widget.ServiceBinder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzt;
import com.google.android.gms.common.wrappers.Wrappers;

public final class ConnectionTracker {

        @Nullable
        public static volatile ConnectionTracker instance = null;
        public static final Object lock = new Object();
        /**
         * Maps each tracked connection to itself, so putIfAbsent can report an earlier equal entry
         * and remove(key, value) can undo only this caller's registration.
         */
        public final ConcurrentHashMap bindings = new ConcurrentHashMap();

        public static ConnectionTracker getInstance() {
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        instance = new ConnectionTracker();
                    }
                }
            }
            ConnectionTracker connectionTracker = instance;
            Preconditions.checkNotNull(connectionTracker);
            return connectionTracker;
        }

        @ResultIgnorabilityUnspecified
        public final boolean bind(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
            // Passes the context's class name as the tag shown in the duplicate-binding warning,
            // and passes no executor, so the plain bindService call is used.
            return bindTracked(context, context.getClass().getName(), intent, serviceConnection, i, null);
        }

        public final boolean bindTracked(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, @Nullable Executor executor) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                String packageName = component.getPackageName();
                "com.google.android.gms".equals(packageName);
                boolean stopped;
                try {
                    // 0x200000 is ApplicationInfo.FLAG_STOPPED
                    stopped = (Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 0x200000) != 0;
                } catch (PackageManager.NameNotFoundException e) {
                    // An unknown package counts as not stopped, so the bind attempt still goes
                    // ahead.
                    stopped = false;
                }
                if (stopped) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            }
            if (!(serviceConnection instanceof zzt)) {
                ConcurrentHashMap concurrentHashMap = this.bindings;
                ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
                // The warning fires only when a different but equal object is already stored;
                // binding the same instance again is silent.
                if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                    Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
                }
                boolean bound;
                try {
                    // The executor overload needs API 29 or later; otherwise the executor is
                    // ignored and the plain bindService overload is used.
                    if (executor != null && Build.VERSION.SDK_INT >= 29) {
                        bound = ServiceBinder.bindService(i, context, intent, serviceConnection, executor);
                    } else {
                        bound = context.bindService(intent, serviceConnection, i);
                    }
                } catch (Throwable th) {
                    // Undoes the registration before rethrowing; remove(key, value) leaves
                    // untouched an entry that maps to some other object.
                    concurrentHashMap.remove(serviceConnection, serviceConnection);
                    throw th;
                }
                if (!bound) {
                    concurrentHashMap.remove(serviceConnection, serviceConnection);
                    return false;
                }
                return true;
            }
            if (executor == null || Build.VERSION.SDK_INT < 29) {
                return context.bindService(intent, serviceConnection, i);
            }
            return ServiceBinder.bindService(i, context, intent, serviceConnection, executor);
        }


    /**
     * Unbinds while swallowing IllegalArgumentException, IllegalStateException and
     * NoSuchElementException, which are thrown for example when the connection is not currently
     * bound.
     */
    public final void unbindQuietly(Context context, ServiceConnection serviceConnection) {
        // untracked connections are unbound directly
        if ((serviceConnection instanceof zzt) || !this.bindings.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException e) {
                return;
            } catch (IllegalStateException e2) {
                return;
            } catch (NoSuchElementException e3) {
                return;
            }
        }
        try {
            ServiceConnection serviceConnection2 = (ServiceConnection) this.bindings.get(serviceConnection);
            // Unbinds the stored value, which is the first equal connection registered and not
            // necessarily the argument.
            context.unbindService(serviceConnection2);
        } catch (IllegalArgumentException e4) {
        } catch (IllegalStateException e5) {
        } catch (NoSuchElementException e6) {
        } finally {
            // Sits in finally so the entry is dropped even when unbinding threw.
            this.bindings.remove(serviceConnection);
        }
    }

}
