/*
 * Shared singleton ValueSupplier whose get reads a provider object, casts it to qa_2 and returns
 * that object's value on each call.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.pa_2;
import com.google.android.gms.internal.measurement.qa_2;

import java.util.List;

public final class ClientFlagSupplier implements ValueSupplier {
    public static final ClientFlagSupplier INSTANCE = new ClientFlagSupplier();

    @Override
    public final Object get() {
        List list = ConfigFlags.all;
        return ((qa_2) pa_2.s.r.a()).a();
    }
}
