package androidx.databinding;

/** Short library name: InverseBindingListener (b = onChange). */
public interface f_2 extends InverseBindingListener {
    void b();
    default void onChange() { b(); }
}
