package app.signin2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int p = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        Uri uri = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        long j = 0;
        int i = 0;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0003':
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0004':
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0005':
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0006':
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case '\u0007':
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\b':
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\t':
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\n':
                    int n = SafeParcelReader.readSize(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    if (n != 0) {
                        arrayList = parcel.createTypedArrayList(Scope.CREATOR);
                        parcel.setDataPosition(n + dataPosition);
                        break;
                    } else {
                        arrayList = null;
                        break;
                    }
                case 11:
                    str7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\f':
                    str8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, p);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
