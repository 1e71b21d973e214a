// Stand-in for a library internal that cannot be had: DynamiteModule's version look-ups, R8-merged.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package x3;

import android.content.Context;

public class ModuleLoader {
    public static int localVersion(Context context, String module) { return 0; }

    public static int remoteVersion(Context context, String module, boolean forceStaging) { return 0; }
}
