/*
 * Supplies configuration values through three interface methods, each choosing its behaviour by
 * the kind fixed at construction. b compares the number from versions.a with one from versions.d
 * and records the outcome as a sign in the result's d field. c reads one stored setting per kind
 * and returns it as a boolean, String, long or int. get returns either a fixed string or a newly
 * built object. The no-argument constructor sets kind 10, which no switch names, so that instance
 * takes every default branch.
 */
package app.archive;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.measurement.a8_2;
import com.google.android.gms.internal.measurement.l8_2;
import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.n9_2;
import com.google.android.gms.internal.measurement.o8_2;
import com.google.android.gms.internal.measurement.o9_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.q9_2;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.internal.measurement.y7_2;

import e4.b0_2;
import e4.v_2;

import java.util.List;

public final class ConfigValueProvider implements c3.b_2, x3.e_2, b0_2 {

    /**
     * Set once and never changed; it selects the branch in b, c and get alike.
     */
    public final int kind;


    public ConfigValueProvider() {

        this.kind = 10;
    }

    public ConfigValueProvider(int kind) {

        this.kind = kind;
    }

    /**
     * True only on the thread that owns the main looper; a thread with no looper gets null from
     * myLooper and so gets false.
     */
    public static boolean isMainThread() {

        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    @Override
    public final x3.d_2 b(Context context, String name, x3.c_2 versions) {
        switch (kind) {
            // Kind 7 calls versions.d only when versions.a gives 0. With a=4, d is set to -1 and
            // versions.d is never called. With a=0 and versions.d returning 2, d is set to 1. With
            // both 0, d stays as the new result had it.
            case 7: {

                x3.d_2 result = new x3.d_2();

                result.b = versions.a(context, name);

                int local = result.b;

                if (local != 0) {

                    result.d = -1;

                } else {

                    result.c = versions.d(context, name, true);

                    if (result.c != 0) {

                        result.d = 1;
                    }
                }

                return result;
            }

            // The boolean passed to versions.d is true only when versions.a gave 0. The sign then
            // comes from a comparison: a=3 against 5 gives 1; 5 against 5 gives -1, since ties
            // fall to -1; 0 and 0 gives 0; a=0 against 2 gives 1.
            default: {

                x3.d_2 result = new x3.d_2();

                result.b = versions.a(context, name);

                int local = result.b;

                int remote;

                if (local != 0) {

                    remote = versions.d(context, name, false);
                } else {

                    remote = versions.d(context, name, true);
                }

                result.c = remote;

                local = result.b;

                int selected = 0;

                // Only the case where both numbers are 0 returns early with 0. A zero first number
                // with a nonzero second one falls through, with selected still 0.
                if (local == 0) {

                    if (remote == 0) {

                        result.d = 0;

                        return result;
                    }
                } else {

                    selected = local;
                }

                if (selected < remote) {

                    result.d = 1;
                } else {

                    result.d = -1;
                }

                return result;
            }
        }

    }

    @Override
    public final Object c() {
        // Each kind from 11 to 28 maps to exactly one setting; kind 10 and any other unlisted kind
        // read p7_2.C.
        switch (kind) {
            case 11: {

                // Reading the static v_2.a makes sure v_2 is initialised first. The following
                // getClass call forces the provider lookup to run and throws if it yields null;
                // its value is not kept.
                List flags = v_2.a;

                ((n8_2) (o8_2) l8_2.l.get()).getClass();

                return ((Boolean) n8_2.c.a()).booleanValue();
            }
            case 12: {

                List flags = v_2.a;

                ((n8_2) (o8_2) l8_2.l.get()).getClass();

                return ((Boolean) n8_2.b.a()).booleanValue();
            }
            case 13: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return (String) p7_2.X.a();
            }
            case 14: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return (String) p7_2.j.a();
            }
            case 15: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return ((Long) p7_2.w.a()).longValue();
            }
            case 16: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return ((Long) p7_2.g.a()).longValue();
            }
            case 17: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return ((Long) p7_2.x.a()).longValue();
            }
            case 18: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return ((Long) p7_2.J.a()).longValue();
            }
            case 19: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                // Narrowing to int keeps only the low 32 bits, so a stored 4294967301 comes back
                // as 5. Kinds 24, 25 and 26 narrow the same way.
                return (int) ((Long) p7_2.k.a()).longValue();
            }
            case 20: {

                List flags = v_2.a;

                ((a8_2) (x7_2) y7_2.l.get()).getClass();

                return ((Boolean) a8_2.c.a()).booleanValue();
            }
            case 21: {

                List flags = v_2.a;

                ((q9_2) (n9_2) o9_2.l.get()).getClass();

                return ((Long) q9_2.e.a()).longValue();
            }
            case 22: {

                List flags = v_2.a;

                ((q9_2) (n9_2) o9_2.l.get()).getClass();

                return ((Long) q9_2.b.a()).longValue();
            }
            case 23: {

                List flags = v_2.a;

                ((a8_2) (x7_2) y7_2.l.get()).getClass();

                return ((Boolean) a8_2.d.a()).booleanValue();
            }
            case 24: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return (int) ((Long) p7_2.q.a()).longValue();
            }
            case 25: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return (int) ((Long) p7_2.r.a()).longValue();
            }
            case 26: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return (int) ((Long) p7_2.l.a()).longValue();
            }
            case 27: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return (String) p7_2.D.a();
            }
            case 28: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return ((Long) p7_2.h.a()).longValue();
            }
            default: {

                List flags = v_2.a;

                ((p7_2) (q7_2) n7_2.l.get()).getClass();

                return ((Long) p7_2.C.a()).longValue();
            }
        }

    }

    /**
     * Kind 4 returns the same string constant on each call. Every other kind, including 10, builds
     * a fresh i3.b_2 with argument 1 on each call.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 4: {
                return "com.google.android.datatransport.events";
            }
            default: {
                return new i3.b_2(1);
            }
        }
    }
}
