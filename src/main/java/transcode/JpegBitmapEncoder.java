/*
 * Encodes a bitmap resource into JPEG bytes at quality 100 and wraps them in a ByteArrayResource.
 */
package transcode;

import android.graphics.Bitmap;

import app.data.ByteArrayResource;

import app.imaging.engine.Options;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;

public final class JpegBitmapEncoder implements ResourceEncoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public JpegBitmapEncoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public final Resource<byte[]> encode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resource.get().compress(this.format, this.quality, byteArrayOutputStream);
        // The input resource is recycled once its bytes are copied out, so the caller must not use
        // it after encode returns.
        resource.recycle();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
