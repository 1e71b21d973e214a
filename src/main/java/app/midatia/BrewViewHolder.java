/*
 * Caches the eight child views of one brew list row so that binding does not search for them
 * again; the adapter inflates R.layout.adapter_brew_list for it and fills these fields on each
 * bind.
 */
package app.midatia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.raldalia.hydro.R;

public final class BrewViewHolder extends ViewHolder {
    public final TextView numberView;
    public final TextView dateView;
    public final ConstraintLayout rowLayout;
    public final TextView gravityView;
    public final TextView tempView;
    public final TextView commentView;
    public final TextView batteryView;
    public final ImageView batteryIcon;

    public BrewViewHolder(View view) {
        super(view);
        // Each lookup is cast straight to the expected widget type, so a view of another type
        // under this id fails here with ClassCastException, and an id missing from the layout
        // leaves the field null.
        View child = view.findViewById(R.id.nb_list_brew);
        this.numberView = (TextView) child;
        child = view.findViewById(R.id.textView_adapter_brew_list_date);
        this.dateView = (TextView) child;
        child = view.findViewById(R.id.const_adapter_brew_list);
        // rowLayout is the view that the adapter gives the row's click listener.
        this.rowLayout = (ConstraintLayout) child;
        child = view.findViewById(R.id.textView_adapter_brew_list_grav);
        this.gravityView = (TextView) child;
        child = view.findViewById(R.id.textView_adapter_brew_list_temp);
        this.tempView = (TextView) child;
        child = view.findViewById(R.id.textView_adapter_brew_list_comment);
        this.commentView = (TextView) child;
        child = view.findViewById(R.id.textView_adapter_brew_list_bat);
        this.batteryView = (TextView) child;
        child = view.findViewById(R.id.imageView_adapter_brew_list_bat);
        this.batteryIcon = (ImageView) child;
    }
}
