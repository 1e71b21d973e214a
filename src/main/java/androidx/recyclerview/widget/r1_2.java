package androidx.recyclerview.widget;

import android.view.View;

/** Short library name: RecyclerView.ViewHolder (d = getAdapterPosition). */
public abstract class r1_2 extends RecyclerView.ViewHolder {
    public r1_2(View itemView) { super(itemView); }
    public final int d() { return getAdapterPosition(); }
}
