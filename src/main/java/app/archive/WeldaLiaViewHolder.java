/*
 * Holds the views of one archive card row, looked up once by id when the holder is built. This
 * lets the adapter's mode 0 bind step set the title, hydro name and start date text and attach a
 * click listener to the container without searching again.
 */
package app.archive;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.r1_2;

import com.raldalia.hydro.R;

public final class WeldaLiaViewHolder extends r1_2 {

    public final TextView title;

    public final TextView dateStart;

    public final ConstraintLayout container;

    public final TextView hydroName;

    public WeldaLiaViewHolder(View view) {
        super(view);
        View titleView = view.findViewById(R.id.title_adapter_archive_brew);
        ba.i_2.v("findViewById(...)", titleView);

        // Each cast assumes the layout's view with that id is a TextView or ConstraintLayout; any
        // other view type there throws ClassCastException.
        this.title = (TextView) titleView;
        View dateStartView = view.findViewById(R.id.textView_adapter_archive_brew_date_start);
        ba.i_2.v("findViewById(...)", dateStartView);

        this.dateStart = (TextView) dateStartView;
        View containerView = view.findViewById(R.id.const_adapter_archive_brew);
        ba.i_2.v("findViewById(...)", containerView);

        this.container = (ConstraintLayout) containerView;
        View hydroNameView = view.findViewById(R.id.textView_hydro_name_archive);
        ba.i_2.v("findViewById(...)", hydroNameView);

        this.hydroName = (TextView) hydroNameView;
    }
}
