package androidx.databinding;

/** Short library name: ObservableField (d = set; field l and Kotlin's value mirror get()). */
public class h_2<T> extends ObservableField<T> {
    public T l;
    public h_2() { }
    public h_2(T value) { super(value); l = value; }
    public void d(T value) { set(value); }
    public T getValue() { return get(); }
    public void setValue(T value) { set(value); }
    @Override public void set(T value) { l = value; super.set(value); }
}
