package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

/**
 * Map of LoadPath entries keyed by MultiClassKey, plus a shared placeholder LoadPath
 * built from Object classes.
 */
public final class ProviderRegistry {

        /**
         * Shared by every caller, so it must be treated as read-only; its single DecodePath is built with
         * Object classes throughout and an empty list.
         */
        public static final LoadPath<?, ?, ?> EMPTY_PROVIDER =
                new LoadPath<>(
                        Object.class,
                        Object.class,
                        Object.class,
                        Collections.singletonList(new DecodePath(
                                Object.class,
                                Object.class,
                                Object.class,
                                Collections.emptyList(),
                                new UnitTranscoder(),
                                null
                        )),
                        null
                );

        /**
         * Public and mutable, with no locking here; callers that touch it from several threads
         * must arrange their own ordering.
         */
        public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> entries =
            new ArrayMap<>();

        /**
         * Starts out null until a key is set, so readers must handle null.
         */
        public final AtomicReference<MultiClassKey> lastLoadedKey = new AtomicReference<>();

}
