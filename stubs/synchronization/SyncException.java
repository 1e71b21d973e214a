// Stand-in for a library internal that cannot be had: datatransport SynchronizationException.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package synchronization;

public class SyncException extends RuntimeException {
    public SyncException(String message, Throwable cause) { super(message, cause); }
}
