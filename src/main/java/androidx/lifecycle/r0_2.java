package androidx.lifecycle;

/** Short library name: ViewModel (d = onCleared). */
public abstract class r0_2 extends ViewModel {
    public void d() { }
    @Override protected void onCleared() { d(); }
}
