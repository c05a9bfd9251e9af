/*
 * Shared singleton: get reads a value from an external provider on each call, and create returns a
 * new empty naturally ordered TreeSet each time.
 */
package app.analytics;

import collect.CollectionFactory;

import com.google.android.gms.internal.measurement.r9_2;

import java.util.List;
import java.util.TreeSet;

public final class TreeSetSupplier implements ValueSupplier, CollectionFactory {
    public static final TreeSetSupplier INSTANCE = new TreeSetSupplier();

    @Override
    public Object get() {
        List list = ConfigFlags.all;
        return r9_2.s.a().u();
    }

    @Override
    public Object create() {
        return new TreeSet<>();
    }
}
