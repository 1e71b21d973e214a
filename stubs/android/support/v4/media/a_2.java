// Stand-in for a library internal that cannot be had: an R8 Parcelable.Creator lambda group; its bodies are not in the tree.
// Compile-only, written from the calls in app/task/IntentHolder, which the app never reaches.
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable.Creator {
    public a_2(int kind) {}

    @Override
    public Object createFromParcel(Parcel parcel) { return null; }

    @Override
    public Object[] newArray(int size) { return new Object[size]; }
}
