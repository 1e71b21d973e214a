/*
 * Adapts RecyclerView.Adapter to short abstract names. getItemCount, onBindViewHolder and
 * onCreateViewHolder forward to a, d and e, and viewType is ignored, so e builds every row the
 * same way.
 */
package androidx.recyclerview.widget;

import android.view.ViewGroup;

/** Short library name: RecyclerView.Adapter (a = getItemCount, d = onBindViewHolder, e = onCreateViewHolder, c = notifyItemChanged). */
public abstract class s0_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract int a();
    public void d(r1_2 holder, int position) { }
    /**
     * Casts to r1_2 to reach the overload that subclasses override; a holder of any other type
     * throws ClassCastException.
     */
    public void d(RecyclerView.ViewHolder holder, int position) { d((r1_2) holder, position); }
    public abstract RecyclerView.ViewHolder e(RecyclerView parent);
    public final void c(int position) { notifyItemChanged(position); }
    @Override public int getItemCount() { return a(); }
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { d(holder, position); }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return e((RecyclerView) parent); }
}
