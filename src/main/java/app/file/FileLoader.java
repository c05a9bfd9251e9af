/*
 * Wraps a File as a Glide Resource, so a decoder can hand back the file itself as the loaded
 * result. The reported size is a fixed 1, and recycle has nothing to release.
 */
package app.file;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public final class FileLoader implements Resource
{


    public final Object file;


    public FileLoader(File file)
    {
        // A null file is rejected here with an exception, so get never returns null.
        Preconditions.checkNotNull(file);
        this.file = file;
    }


    @Override
    public final Object get()
    {
        return file;
    }


    @Override
    public final int getSize()
    {
        return 1;
    }


    @Override
    public final void recycle()
    {
    }


    @Override
    public final Class<File> getResourceClass()
    {
        // The class is read from the held object at runtime, so a File subclass reports its own
        // class.
        return (Class<File>)file.getClass();
    }
}
