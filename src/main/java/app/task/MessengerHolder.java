/*
 * Wraps a Messenger built from a binder so it can be passed in a Parcel, where only the binder is
 * written and read back. Equality and hash code both come from that binder, so two holders built
 * around the same binder compare equal and hash alike.
 */
package app.task;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerHolder implements Parcelable {
    public static final Parcelable.Creator<MessengerHolder> CREATOR = new Parcelable.Creator<MessengerHolder>() {
        @Override
        public MessengerHolder createFromParcel(Parcel parcel) {
            // Reads back the binder that writeToParcel wrote.
            return new MessengerHolder(parcel.readStrongBinder());
        }

        @Override
        public MessengerHolder[] newArray(int size) {
            return new MessengerHolder[size];
        }
    };
    public final Messenger messenger;

    public MessengerHolder(IBinder iBinder) {
        this.messenger = new Messenger(iBinder);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Any object that is not a MessengerHolder makes the cast throw, and the catch turns that
        // into false.
        try {
            Messenger messenger = this.messenger;
            messenger.getClass();
            return messenger.getBinder().equals(((MessengerHolder) obj).messenger.getBinder());
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Messenger messenger = this.messenger;
        messenger.getClass();
        // Uses the same binder as equals, keeping hashCode consistent with it.
        return messenger.getBinder().hashCode();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Messenger messenger = this.messenger;
        messenger.getClass();
        parcel.writeStrongBinder(messenger.getBinder());
    }
}
