/*
 * Rebuilds a DataHolder from a Parcel written as tagged fields: createFromParcel reads the header
 * to find where the object ends, then loops over field headers up to that position, then builds
 * the holder and fills two lookup tables on it. Fields may come in any order, and any field that
 * never appears keeps its default of null or zero.
 */
package app.data.parcel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import u5.ParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int windowIndex = 0;
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle metadata = null;
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            // The field id is the low 16 bits of each header, taken by the char cast below, and
            // the full header int is passed on to whichever reader is chosen.
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                columns = ParcelReader.createStringArray(parcel, readInt);
            } else if (c == 2) {
                windows = ParcelReader.createTypedArray(parcel, readInt, CursorWindow.CREATOR);
            } else if (c == 3) {
                statusCode = ParcelReader.readInt(parcel, readInt);
            } else if (c == 4) {
                metadata = ParcelReader.createBundle(parcel, readInt);
            } else if (c != 1000) {
                ParcelReader.ignore(parcel, readInt);
            } else {
                versionCode = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, metadata);
        // Map each column name to its index
        dataHolder.t = new Bundle();
        int columnIndex = 0;
        while (true) {
            String[] columnNames = dataHolder.s;
            if (columnIndex >= columnNames.length) {
                break;
            }
            dataHolder.t.putInt(columnNames[columnIndex], columnIndex);
            columnIndex++;
        }
        // Record the row offset at which each window starts
        CursorWindow[] cursorWindows = dataHolder.u;
        // x gets one slot per window, holding the overall row number at which that window's rows
        // begin.
        dataHolder.x = new int[cursorWindows.length];
        int numRows = 0;
        while (true) {
            if (windowIndex >= cursorWindows.length) {
                // The holder is returned only from here, once every window has an offset; with no
                // windows x is empty and it returns at once.
                return dataHolder;
            }
            dataHolder.x[windowIndex] = numRows;
            // Adds only the rows of this window that lie past those already counted: for windows
            // starting at 0 with 10 rows and at 8 with 5 rows, x becomes {0, 10} and the total
            // goes 10, then 10 + 5 - (10 - 8) = 13.
            numRows += cursorWindows[windowIndex].getNumRows() - (numRows - cursorWindows[windowIndex].getStartPosition());
            windowIndex++;
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
