/*
 * A Glide decoder that accepts every source it is given and wraps it in a FileLoader without
 * reading any content. The width, height and options arguments are ignored.
 */
package app.file;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public final class FileLoaderFactory implements ResourceDecoder
{


    public FileLoaderFactory()
    {
    }


    @Override
    public final Resource decode(Object obj, int width, int height, Options options) throws IOException
    {
        // The source must be a File; any other type throws ClassCastException at this cast.
        File file = (File)obj;
        return new FileLoader(file);
    }


    @Override
    public final boolean handles(Object obj, Options options) throws IOException
    {
        File file = (File)obj;
        // Any File is accepted; a source of another type throws at the cast above instead of
        // returning false.
        return true;
    }
}
