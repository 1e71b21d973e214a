// Stand-in for a library internal that cannot be had: datatransport TransportContext.Builder.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package app.dialog;

public class ContextBuilder {
    public byte[] extras;

    public void setBackendName(String name) {}

    public void setPriority(Object priority) {}

    public Object build() { return null; }
}
