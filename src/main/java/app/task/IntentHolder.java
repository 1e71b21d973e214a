/*
 * Holds one Intent so it can travel in a Parcel; writeToParcel passes it with the number 1,
 * bracketed by the start value m0 returns and L0 receives.
 */
package app.task;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentHolder extends r3.a_2 {
    public static final Parcelable.Creator<IntentHolder> CREATOR = new android.support.v4.media.a_2(28);
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = v3.a_2.m0(parcel, 20293);
        v3.a_2.d0(parcel, 1, this.intent, i);
        v3.a_2.L0(parcel, start);
    }
}
