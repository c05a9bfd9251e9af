/*
 * A Glide Transformation that returns its input resource unchanged and adds nothing to the disk
 * cache key, shared through one raw-typed instance.
 */
package platform.compat;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;


/**
 * Transformation that hands back the given resource unchanged.
 */
public final class UnitTransformation<T> implements Transformation<T> {
    /**
     * Raw-typed so the single stateless instance can serve any resource type.
     */
    public static final UnitTransformation INSTANCE = new UnitTransformation<>();

    @Override
    public Resource<T> transform(android.content.Context context, Resource<T> resource, int outWidth, int outHeight) {
        // The input resource is returned itself, so no new resource is created and the original
        // stays in use.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
