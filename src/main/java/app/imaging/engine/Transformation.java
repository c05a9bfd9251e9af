package app.imaging.engine;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms the contents of a resource.
 *
 * @param <T> The type of the resource's content.
 */
public interface Transformation<T> extends Key {

    /**
     * @param context The context object.
     * @param resource The resource to transform.
     * @param outWidth The ideal width for the resource.
     * @param outHeight The ideal height for the resource.
     */
    Resource transform(android.content.Context context, Resource resource, int outWidth, int outHeight);
}
