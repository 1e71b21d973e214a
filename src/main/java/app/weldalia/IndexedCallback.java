package app.weldalia;

/**
 * Stores owner and mode for i2.c_2. No code here reads either one.
 */
public final class IndexedCallback implements i2.c_2 {
    public final int mode;
    public final e.q owner;

    public IndexedCallback(e.q owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
