// Stand-in for a library internal that cannot be had: DynamiteModule.IVersions, R8-merged.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package x3;

import android.content.Context;

public interface VersionSource {
    int localVersion(Context context, String module);

    int remoteVersion(Context context, String module, boolean forceStaging);
}
