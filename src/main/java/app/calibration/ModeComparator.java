/*
 * Wraps another comparator and breaks its ties by the support field of BrewDraft. For example,
 * when the delegate returns 0 and the supports are 1 and 3, the result is negative. Both mode
 * branches run the same code, so mode does not change the result. When the delegate reports a tie,
 * both arguments must be BrewDraft or the cast throws ClassCastException.
 */
package app.calibration;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import brew.BrewDraft;

public final class ModeComparator implements Comparator {
    public final int mode;
    public final Comparator delegate;

    public ModeComparator(Comparator comparator, int mode) {
        this.mode = mode;
        this.delegate = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                int compare = delegate.compare(obj, obj2);
                if (compare == 0) {
                    return Intrinsics.compare(((BrewDraft) obj).support, ((BrewDraft) obj2).support);
                }
                return compare;
            default:
                int compare2 = delegate.compare(obj, obj2);
                if (compare2 == 0) {
                    return Intrinsics.compare(((BrewDraft) obj).support, ((BrewDraft) obj2).support);
                }
                return compare2;
        }
    }
}
