// Stand-in for a library internal that cannot be had: AbstractSafeParcelable under its short name.
// Compile-only, written from the calls in app/task/IntentHolder, which the app never reaches.
package r3;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class a_2 extends AbstractSafeParcelable {
}
