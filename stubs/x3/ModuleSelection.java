// Stand-in for a library internal that cannot be had: DynamiteModule.VersionPolicy.SelectionResult, R8-merged.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package x3;

public class ModuleSelection {
    public int localVersion;
    public int remoteVersion;
    public int choice;
}
