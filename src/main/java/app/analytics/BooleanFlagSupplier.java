/*
 * Shared singleton ValueSupplier whose get returns, on each call, a value read from an external
 * provider as an Object.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.bb_2;

import java.util.List;

public final class BooleanFlagSupplier implements ValueSupplier {
    public static final BooleanFlagSupplier INSTANCE = new BooleanFlagSupplier();

    @Override
    public final Object get() {
        List list = ConfigFlags.all;
        return bb_2.s.a().b();
    }
}
