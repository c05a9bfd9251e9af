/*
 * Converts a resource of type Z into a resource of type R.
 */
package transcode;

import app.imaging.engine.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<Z, R> {
    Resource<R> encode(Resource<Z> resource, Options options);
}
