/*
 * Answers which target classes data of a given type can be turned into, using registered entries
 * that each pair a source class, a target class and an encoder.
 */
package transcode;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
    public final ArrayList<RegistryEntry<?, ?>> entries = new ArrayList<>();

    public final synchronized ArrayList getTranscodeClasses(Class<?> type, Class<?> cls) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // If the requested class already accepts the type, only that class is returned and no
        // entry is consulted.
        if (cls.isAssignableFrom(type)) {
            arrayList.add(cls);
        } else {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                RegistryEntry registryEntry = (RegistryEntry) it.next();
                // Otherwise entries are taken in list order; each entry whose source accepts the
                // type and whose target fits the request adds its target once, and duplicates are
                // skipped.
                if (registryEntry.dataClass.isAssignableFrom(type) && cls.isAssignableFrom(registryEntry.transcodeClass) && !arrayList.contains(registryEntry.transcodeClass)) {
                    arrayList.add(registryEntry.transcodeClass);
                }
            }
        }
        return arrayList;
    }

    public static final class RegistryEntry<Z, R> {
        public final Class<Z> dataClass;
        public final ResourceEncoder<Z, R> encoder;
        public final Class<R> transcodeClass;

        public RegistryEntry(Class<Z> cls, Class<R> cls2, ResourceEncoder<Z, R> encoder2) {
            this.dataClass = cls;
            this.transcodeClass = cls2;
            this.encoder = encoder2;
        }
    }
}
