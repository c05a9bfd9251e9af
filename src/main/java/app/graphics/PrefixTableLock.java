/*
 * Holds two untyped slots that serve three jobs, depending on how the object is built. As a
 * cross-process lock, acquire locks a file in the app's files directory and keeps the channel and
 * lock in the slots until release is called. As a Glide encoder wrapper, the slots hold a bitmap
 * pool and a delegate encoder, and encode rewraps a bitmap drawable's bitmap before delegating.
 * Built with type 5, it is a pair of parallel lists of prefix ranges and country codes, filled
 * once by populateCountryCodes.
 */
package app.graphics;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;
import app.imaging.engine.Options;
import app.imaging.engine.ResourceEncoder;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class PrefixTableLock implements ResourceEncoder {

    public static PrefixTableLock instance;
    public Object primaryValue;
    public Object secondaryValue;

    public PrefixTableLock() {
    }

    /**
     * Type 5 makes both slots empty ArrayLists, the form that addRange and populateCountryCodes
     * need; any other type makes two empty HashMaps.
     */
    public PrefixTableLock(int type) {
        if (type != 5) {
            this.primaryValue = new HashMap();
            this.secondaryValue = new HashMap();
        } else {
            this.primaryValue = new ArrayList();
            this.secondaryValue = new ArrayList();
        }
    }

    public PrefixTableLock(Object primaryValue, Object secondaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    /**
     * Creates the lock file when absent and returns a holder with the channel in primaryValue and
     * the lock in secondaryValue. On an IOException, Error or overlap, it logs, frees whatever was
     * obtained and returns null, so callers must handle null. On success they must call release,
     * or other processes stay blocked here.
     */
    public static PrefixTableLock acquire(Context context) {
        FileChannel lockChannel = null;
        FileLock fileLock = null;
        try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, "rw");
            lockChannel = randomAccessFile.getChannel();
            // lock() takes an exclusive lock and waits while another process holds it; an
            // OverlappingFileLockException means this JVM already holds an overlapping lock on the
            // file.
            fileLock = lockChannel.lock();
            return new PrefixTableLock(lockChannel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (lockChannel != null) {
                try {
                    lockChannel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Valid only in the encoder form, where secondaryValue is a ResourceEncoder.
     */
    @Override
    public final EncodeStrategy getEncoder(Options options) {
        return ((ResourceEncoder) secondaryValue).getEncoder(options);
    }

    /**
     * Appends the range and its code at the same index of the two lists, keeping them parallel. A
     * one-element array holds a single prefix and a two-element array a lower and an upper bound.
     * Needs the list form from the type-5 constructor.
     */
    public final void addRange(int[] range, String countryCode) {
        ((List) primaryValue).add(range);
        ((List) secondaryValue).add(countryCode);
    }

    /**
     * Unwraps the BitmapDrawable from the resource, wraps its bitmap in a new BitmapResource
     * backed by the pool in primaryValue, and returns the delegate encoder's result for it.
     */
    @Override
    public final boolean encode(Object resource, File file, Options options) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ((Resource) resource).get();
        return ((ResourceEncoder) this.secondaryValue).encode(
                new BitmapResource(bitmapDrawable.getBitmap(), (BitmapPool) this.primaryValue), file, options);
    }

    // Fills the table of number prefix ranges and their country codes once
    public final synchronized void populateCountryCodes() {
        // A non-empty table means it was filled already; returning here keeps repeat calls from
        // adding duplicates, and synchronized stops two threads from both seeing it empty.
        if (!((List) primaryValue).isEmpty()) {
            return;
        }
        // Entries go in ascending prefix order. Some codes appear more than once, e.g. JP for 450
        // to 459 and again for 490 to 499, so a code does not map back to a single range.
        addRange(new int[]{0, 19}, "US/CA");
        addRange(new int[]{30, 39}, "US");
        addRange(new int[]{60, 139}, "US/CA");
        addRange(new int[]{300, 379}, "FR");
        addRange(new int[]{380}, "BG");
        addRange(new int[]{383}, "SI");
        addRange(new int[]{385}, "HR");
        addRange(new int[]{387}, "BA");
        addRange(new int[]{400, 440}, "DE");
        addRange(new int[]{450, 459}, "JP");
        addRange(new int[]{460, 469}, "RU");
        addRange(new int[]{471}, "TW");
        addRange(new int[]{474}, "EE");
        addRange(new int[]{475}, "LV");
        addRange(new int[]{476}, "AZ");
        addRange(new int[]{477}, "LT");
        addRange(new int[]{478}, "UZ");
        addRange(new int[]{479}, "LK");
        addRange(new int[]{480}, "PH");
        addRange(new int[]{481}, "BY");
        addRange(new int[]{482}, "UA");
        addRange(new int[]{484}, "MD");
        addRange(new int[]{485}, "AM");
        addRange(new int[]{486}, "GE");
        addRange(new int[]{487}, "KZ");
        addRange(new int[]{489}, "HK");
        addRange(new int[]{490, 499}, "JP");
        addRange(new int[]{500, 509}, "GB");
        addRange(new int[]{520}, "GR");
        addRange(new int[]{528}, "LB");
        addRange(new int[]{529}, "CY");
        addRange(new int[]{531}, "MK");
        addRange(new int[]{535}, "MT");
        addRange(new int[]{539}, "IE");
        addRange(new int[]{540, 549}, "BE/LU");
        addRange(new int[]{560}, "PT");
        addRange(new int[]{569}, "IS");
        addRange(new int[]{570, 579}, "DK");
        addRange(new int[]{590}, "PL");
        addRange(new int[]{594}, "RO");
        addRange(new int[]{599}, "HU");
        addRange(new int[]{600, 601}, "ZA");
        addRange(new int[]{603}, "GH");
        addRange(new int[]{608}, "BH");
        addRange(new int[]{609}, "MU");
        addRange(new int[]{611}, "MA");
        addRange(new int[]{613}, "DZ");
        addRange(new int[]{616}, "KE");
        addRange(new int[]{618}, "CI");
        addRange(new int[]{619}, "TN");
        addRange(new int[]{621}, "SY");
        addRange(new int[]{622}, "EG");
        addRange(new int[]{624}, "LY");
        addRange(new int[]{625}, "JO");
        addRange(new int[]{626}, "IR");
        addRange(new int[]{627}, "KW");
        addRange(new int[]{628}, "SA");
        addRange(new int[]{629}, "AE");
        addRange(new int[]{640, 649}, "FI");
        addRange(new int[]{690, 695}, "CN");
        addRange(new int[]{700, 709}, "NO");
        addRange(new int[]{729}, "IL");
        addRange(new int[]{730, 739}, "SE");
        addRange(new int[]{740}, "GT");
        addRange(new int[]{741}, "SV");
        addRange(new int[]{742}, "HN");
        addRange(new int[]{743}, "NI");
        addRange(new int[]{744}, "CR");
        addRange(new int[]{745}, "PA");
        addRange(new int[]{746}, "DO");
        addRange(new int[]{750}, "MX");
        addRange(new int[]{754, 755}, "CA");
        addRange(new int[]{759}, "VE");
        addRange(new int[]{760, 769}, "CH");
        addRange(new int[]{770}, "CO");
        addRange(new int[]{773}, "UY");
        addRange(new int[]{775}, "PE");
        addRange(new int[]{777}, "BO");
        addRange(new int[]{779}, "AR");
        addRange(new int[]{780}, "CL");
        addRange(new int[]{784}, "PY");
        addRange(new int[]{785}, "PE");
        addRange(new int[]{786}, "EC");
        addRange(new int[]{789, 790}, "BR");
        addRange(new int[]{800, 839}, "IT");
        addRange(new int[]{840, 849}, "ES");
        addRange(new int[]{850}, "CU");
        addRange(new int[]{858}, "SK");
        addRange(new int[]{859}, "CZ");
        addRange(new int[]{860}, "YU");
        addRange(new int[]{865}, "MN");
        addRange(new int[]{867}, "KP");
        addRange(new int[]{868, 869}, "TR");
        addRange(new int[]{870, 879}, "NL");
        addRange(new int[]{880}, "KR");
        addRange(new int[]{885}, "TH");
        addRange(new int[]{888}, "SG");
        addRange(new int[]{890}, "IN");
        addRange(new int[]{893}, "VN");
        addRange(new int[]{896}, "PK");
        addRange(new int[]{899}, "ID");
        addRange(new int[]{900, 919}, "AT");
        addRange(new int[]{930, 939}, "AU");
        addRange(new int[]{940, 949}, "AZ");
        addRange(new int[]{955}, "MY");
        addRange(new int[]{958}, "MO");
    }

    /**
     * Releases the lock before closing the channel it belongs to; an IOException is logged and
     * swallowed. Needs the holder returned by acquire.
     */
    public final void release() {
        try {
            ((FileLock) this.secondaryValue).release();
            ((FileChannel) this.primaryValue).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
}
