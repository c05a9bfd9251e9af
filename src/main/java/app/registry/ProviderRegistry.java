package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import u2.k_2;
import u2.t_2;

/**
 * Map of t_2 entries keyed by n3.k_2, plus a shared placeholder t_2
 * built from Object classes.
 */
public final class ProviderRegistry {

        /**
         * Shared by every caller, so it must be treated as read-only; its single k_2 is built with
         * Object classes throughout and an empty list.
         */
        public static final t_2<?, ?, ?> EMPTY_PROVIDER =
                new t_2<>(
                        Object.class,
                        Object.class,
                        Object.class,
                        Collections.singletonList(new k_2(
                                Object.class,
                                Object.class,
                                Object.class,
                                Collections.emptyList(),
                                new cd.b_2(),
                                null
                        )),
                        null
                );

        /**
         * Public and mutable, with no locking here; callers that touch it from several threads
         * must arrange their own ordering.
         */
        public final q.b_2<n3.k_2, t_2<?, ?, ?>> entries =
            new q.b_2<>();

        /**
         * Starts out null until a key is set, so readers must handle null.
         */
        public final AtomicReference<n3.k_2> lastLoadedKey = new AtomicReference<>();

}
