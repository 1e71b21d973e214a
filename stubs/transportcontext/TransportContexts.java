// Stand-in for a library internal that cannot be had: datatransport TransportContext.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package transportcontext;

import app.dialog.ContextBuilder;

public class TransportContexts {
    public static ContextBuilder builder() { return new ContextBuilder(); }
}
