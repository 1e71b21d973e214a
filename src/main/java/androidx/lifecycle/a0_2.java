package androidx.lifecycle;

/** Short library name: MutableLiveData (j = setValue, d = getValue, e = observe). */
public class a0_2<T> extends MutableLiveData<T> {
    public a0_2() { }
    public a0_2(T value) { super(value); }
    public void j(T value) { setValue(value); }
    public T d() { return getValue(); }
    public void e(LifecycleOwner owner, Observer<? super T> observer) { observe(owner, observer); }
}
