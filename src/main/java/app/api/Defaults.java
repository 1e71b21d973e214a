package app.api;

import android.os.Looper;

import com.google.android.gms.internal.measurement.v4_2;

public final class Defaults {
    /**
     * One shared instance, created when the class is first loaded.
     */
    public static final Defaults INSTANCE;

    /**
     * The dispatcher every user of INSTANCE shares.
     */
    public final u2.d_2 dispatcher;

    // Fills in a new dispatcher and the main looper where none were set.
    static {
        v4_2 builder = new v4_2(19);
        if ((u2.d_2) builder.l == null) {
            builder.l = new u2.d_2(6);
        }
        if ((Looper) builder.m == null) {
            builder.m = Looper.getMainLooper();
        }
        INSTANCE = new Defaults((u2.d_2) builder.l, (Looper) builder.m);
    }

    public Defaults(u2.d_2 dispatcher, Looper looper) {
        this.dispatcher = dispatcher;
    }
}
