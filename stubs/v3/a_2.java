// Stand-in for a library internal that cannot be had: SafeParcelWriter under its short name.
// Compile-only, written from the calls in app/task/IntentHolder, which the app never reaches.
package v3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class a_2 {
    public static int m0(Parcel parcel, int header) { return SafeParcelWriter.beginObjectHeader(parcel); }

    public static void d0(Parcel parcel, int id, Parcelable value, int flags) { SafeParcelWriter.writeParcelable(parcel, id, value, flags, false); }

    public static void L0(Parcel parcel, int start) { SafeParcelWriter.finishObjectHeader(parcel, start); }
}
