/*
 * Packs several unrelated callbacks into one class; the int passed to the constructor picks the
 * behaviour of each. localVersion and remoteVersion pass straight through to ModuleLoader. select
 * builds a ModuleSelection from the version source it is given: variant 8 looks only at the remote
 * version, and every other variant compares the local and remote versions. fetch returns one
 * measurement flag value per variant from 12 to 28, with a string flag for any other variant. get
 * returns the shared ProvidedComponent instance for variant 5 and a new SelectorComponent for any
 * other variant.
 */
package app.calibration;

import android.content.Context;

import c3.InstanceProvider;

import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.n9_2;
import com.google.android.gms.internal.measurement.o9_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.q9_2;
import com.google.android.gms.internal.measurement.r8_2;
import com.google.android.gms.internal.measurement.t8_2;
import com.google.android.gms.internal.measurement.u8_2;

import e4.FlagSource;
import e4.MeasurementFlags;

import g3.ProvidedComponent;
import i3.SelectorComponent;

import java.util.List;

import x3.ModuleLoader;
import x3.ModulePolicy;
import x3.ModuleSelection;
import x3.VersionSource;

public final class FlagValueProvider implements InstanceProvider, VersionSource, ModulePolicy, FlagSource {
    /**
     * Fixed at construction. select, fetch and get each test it separately, so the same number can
     * mean different branches in each method.
     */
    public final int variant;

    public FlagValueProvider(int i2) {
        this.variant = i2;
    }

    @Override
    public final int localVersion(Context context, String s2) {
        // Plain delegation; the variant is not consulted.
        return ModuleLoader.localVersion(context, s2);
    }

    @Override
    public final ModuleSelection select(Context context, String s, VersionSource dynamiteLoaderV2) {
        switch (this.variant) {
            case 8:
                ModuleSelection result = new ModuleSelection();
                // Uses the version source passed in, not this object, and passes false as the
                // third argument. The local version is left unset.
                result.remoteVersion = dynamiteLoaderV2.remoteVersion(context, s, false);
                // Choice is 0 when no remote version exists and 1 otherwise; for example, remote 0
                // gives 0 and remote 7 gives 1.
                if (result.remoteVersion == 0) {
                    result.choice = 0;
                } else {
                    result.choice = 1;
                }
                return result;
            default:
                ModuleSelection result2 = new ModuleSelection();
                // Both versions are queried, with true passed for the remote lookup.
                result2.localVersion = dynamiteLoaderV2.localVersion(context, s);
                result2.remoteVersion = dynamiteLoaderV2.remoteVersion(context, s, true);
                int i = result2.localVersion;
                // Choice is 0 when both versions are 0, -1 when remote is lower than local, and 1
                // otherwise. For example, local 5 with remote 3 gives -1. Local 5 with remote 5
                // gives 1, so ties go to 1. Local 0 with remote 4 also gives 1.
                if (i == 0 && result2.remoteVersion == 0) {
                    result2.choice = 0;
                } else if (result2.remoteVersion < i) {
                    result2.choice = -1;
                } else {
                    result2.choice = 1;
                }
                return result2;
        }
    }

    @Override
    public final Object fetch() {
        // The result is boxed, and its type depends on the variant. Variants 12, 13, 14 and 24
        // give Integer; 15 to 20, 23, 25 and 26 give Long; 21 and 28 give Boolean; 22, 27 and any
        // unlisted variant give String. Callers must cast to match.
        switch (this.variant) {
            case 12:
                List list = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                // The (int) cast keeps only the low 32 bits, so a Long outside the int range
                // changes value.
                return (int) ((Long) p7_2.T.a()).longValue();
            case 13:
                List list2 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return (int) ((Long) p7_2.P.a()).longValue();
            case 14:
                List list3 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return (int) ((Long) p7_2.n.a()).longValue();
            case 15:
                List list4 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return ((Long) p7_2.b.a()).longValue();
            case 16:
                List list5 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return ((Long) p7_2.K.a()).longValue();
            case 17:
                List list6 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return ((Long) p7_2.s.a()).longValue();
            case 18:
                List list7 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return ((Long) p7_2.A.a()).longValue();
            case 19:
                List list8 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return ((Long) p7_2.u.a()).longValue();
            case 20:
                List list9 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return ((Long) p7_2.S.a()).longValue();
            case 21:
                List list10 = MeasurementFlags.flagList;
                ((q9_2) (n9_2) o9_2.l.get()).getClass();
                // This branch reads from a different flag holder than most cases and unboxes a
                // Boolean, which is boxed again on return.
                return ((Boolean) q9_2.a.a()).booleanValue();
            case 22:
                List list11 = MeasurementFlags.flagList;
                ((q9_2) (n9_2) o9_2.l.get()).getClass();
                return (String) q9_2.f.a();
            case 23:
                List list12 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return ((Long) p7_2.d.a()).longValue();
            case 24:
                List list13 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return (int) ((Long) p7_2.o.a()).longValue();
            case 25:
                List list14 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return ((Long) p7_2.G.a()).longValue();
            case 26:
                List list15 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return ((Long) p7_2.H.a()).longValue();
            case 27:
                List list16 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return (String) p7_2.f.a();
            case 28:
                List list17 = MeasurementFlags.flagList;
                ((t8_2) (u8_2) r8_2.l.get()).getClass();
                return ((Boolean) t8_2.a.a()).booleanValue();
            // Covers every variant not listed above, including 5 and 8 and anything below 12 or
            // above 28.
            default:
                List list18 = MeasurementFlags.flagList;
                ((p7_2) (q7_2) n7_2.l.get()).getClass();
                return (String) p7_2.i.a();
        }
    }

    @Override
    public final int remoteVersion(Context context, String str, boolean z) {
        // Plain delegation. The boolean is passed through unchanged; select uses it with false for
        // variant 8 and true otherwise.
        return ModuleLoader.remoteVersion(context, str, z);
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 5:
                // Variant 5 returns the same shared instance on every call; every other variant
                // gets a new SelectorComponent(0) each time.
                return ProvidedComponent.instance;
            default:
                return new SelectorComponent(0);
        }
    }
}
