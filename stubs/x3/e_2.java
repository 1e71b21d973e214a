// Stand-in for a library internal that cannot be had: DynamiteModule.VersionPolicy, R8-merged.
// Compile-only, written from the calls in ConfigValueProvider, which the app never reaches.
package x3;

import android.content.Context;

public interface e_2 {
    d_2 b(Context context, String module, c_2 versions);
}
