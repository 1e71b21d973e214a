/*
 * Holds the six views of one active-brew row: title, start date, container, gravity, temperature
 * and time. They are found by resource id once, when the holder is built, so binding code can
 * write to them without searching again. Each lookup is passed to ba.i_2.v with the label
 * "findViewById(...)" and then cast to its widget type.
 */
package app.devices;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.r1_2;

import com.raldalia.hydro.R;

public final class ActiveBrewViewHolder extends r1_2 {
    public final TextView titleText;
    public final TextView dateStartText;
    public final ConstraintLayout container;

    public final TextView gravityText;
    public final TextView temperatureText;
    public final TextView timeText;

    /**
     * Each id must name a view of the stated class in the inflated layout, or the cast right after
     * its lookup throws ClassCastException while the holder is being built.
     */
    public ActiveBrewViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.title_adapter_active_brew);
        ba.i_2.v("findViewById(...)", findViewById);
        this.titleText = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.textView_adapter_active_brew_date_start);
        ba.i_2.v("findViewById(...)", findViewById2);
        this.dateStartText = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.const_adapter_active_brew);
        ba.i_2.v("findViewById(...)", findViewById3);
        this.container = (ConstraintLayout) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.textView_adapter_AB_grav);
        ba.i_2.v("findViewById(...)", findViewById4);
        this.gravityText = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.textView_adapter_AB_temp);
        ba.i_2.v("findViewById(...)", findViewById5);
        this.temperatureText = (TextView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.textView_adapter_AB_time);
        ba.i_2.v("findViewById(...)", findViewById6);
        this.timeText = (TextView) findViewById6;
    }
}
