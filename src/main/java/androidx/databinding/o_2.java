/*
 * Bridges the data-binding base class to short method names. Each framework override forwards to
 * one of them, so subclasses implement h and may override d and e. The constructor passes no
 * binding component and keeps the root view in o.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/** Short library name: ViewDataBinding (d/e/h = executeBindings/hasPendingBindings/onFieldChange, c = notifyPropertyChanged). */
public abstract class o_2 extends ViewDataBinding {
    public final View o;
    public o_2(View root, int localFieldCount) { super((Object) null, root, localFieldCount); o = root; }
    /**
     * Gathers the tagged views under root into an array of count slots, with ids supplying views
     * found by id; no component and no include layouts are given.
     */
    public static Object[] g(View root, int count, SparseIntArray ids) { return mapBindings(null, root, count, null, ids); }
    public void d() { }
    public boolean e() { return false; }
    public abstract boolean h(int localFieldId, int fieldId, Object object);
    public void c(int fieldId) { notifyPropertyChanged(fieldId); }
    public void j() { requestRebind(); }
    public boolean l(int localFieldId, Observable observable) { return updateRegistration(localFieldId, observable); }
    public void k(LifecycleOwner owner) { setLifecycleOwner(owner); }
    @Override protected void executeBindings() { d(); }
    @Override public boolean hasPendingBindings() { return e(); }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return h(localFieldId, fieldId, object); }
    @Override public void invalidateAll() { j(); }
    /**
     * Accepts no variables: every variable id is reported as not set.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
}
