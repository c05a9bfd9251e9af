// A stand-in for the HERE SDK (com.here.sdk.core.engine.SDKNativeEngine): only the members this app uses.
// It holds no native engine: the shared instance only marks that the app made one.
package com.here.sdk.core.engine;

import android.content.Context;

import com.here.sdk.core.errors.InstantiationErrorCode;
import com.here.sdk.core.errors.InstantiationErrorException;

public final class SDKNativeEngine {
    private static SDKNativeEngine sharedInstance;

    public final Context context;
    public final SDKOptions options;
    private boolean disposed;

    public SDKNativeEngine(Context context, SDKOptions options) throws InstantiationErrorException {
        if (context == null || options == null) {
            throw new InstantiationErrorException(InstantiationErrorCode.ILLEGAL_ARGUMENTS);
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
    }

    public static void makeSharedInstance(Context context, SDKOptions options) throws InstantiationErrorException {
        sharedInstance = new SDKNativeEngine(context, options);
    }

    public static SDKNativeEngine getSharedInstance() {
        return sharedInstance;
    }

    public static void setSharedInstance(SDKNativeEngine engine) {
        sharedInstance = engine;
    }

    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
