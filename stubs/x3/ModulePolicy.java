// Stand-in for a library internal that cannot be had: DynamiteModule.VersionPolicy, R8-merged.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package x3;

import android.content.Context;

public interface ModulePolicy {
    ModuleSelection select(Context context, String module, VersionSource versions);
}
