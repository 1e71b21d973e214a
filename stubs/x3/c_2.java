// Stand-in for a library internal that cannot be had: DynamiteModule.IVersions, R8-merged.
// Compile-only, written from the calls in ConfigValueProvider, which the app never reaches.
package x3;

import android.content.Context;

public interface c_2 {
    int a(Context context, String module);

    int d(Context context, String module, boolean forceStaging);
}
