/*
 * Shows a list of BrewMetrics readings as rows of the brew list layout, one BrewViewHolder per
 * row. a() reports the row count and e() inflates a row. d() fills a row from items and attaches a
 * click listener that passes the reading and its position to onItemClick. The constructor takes
 * that callback as a CommentEditorLambda.
 */
package app.midatia;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s0_2;

import com.raldalia.hydro.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import brew.BrewMetrics;
import kotlin.jvm.functions.Function2;

/**
 * items is never null; it starts empty and is refilled by MidaTiaUpdateLambda.
 */
public final class MidaTiaAdapter extends s0_2 {
    public final ArrayList items;
    public final Function2 onItemClick;
    public final SimpleDateFormat dateFormat;
    public final DecimalFormat gravityFormat;

    public MidaTiaAdapter(CommentEditorLambda listener) {
        this.onItemClick = listener;
        this.items = new ArrayList<>();

        Locale defaultLocale = Locale.getDefault();
        // Shows year/month/day, a quoted block of spaces, then the 24-hour time, using the device
        // locale.
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd '  ' HH:mm", defaultLocale);

        DecimalFormatSymbols ukSymbols = new DecimalFormatSymbols(Locale.UK);
        // UK symbols keep a point as the decimal separator on every device locale, so a gravity of
        // 1.0456 shows as "1.046".
        this.gravityFormat = new DecimalFormat("0.000", ukSymbols);
    }

    @Override
    public final int a() {
        ArrayList items = this.items;
        if (items != null && !items.isEmpty()) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final void d(RecyclerView.ViewHolder holder, int position) {
        BrewViewHolder viewHolder = (BrewViewHolder) holder;
        BrewMetrics item = (BrewMetrics) this.items.get(position);

        // The number column shows the zero-based position, so the first row reads "0".
        viewHolder.numberView.setText(String.valueOf(position));
        viewHolder.gravityView.setText(this.gravityFormat.format(item.gravity));
        viewHolder.tempView.setText(String.valueOf(item.temperature));
        viewHolder.dateView.setText(this.dateFormat.format(new Date(item.timestamp)));

        // An empty comment is shown as "--".
        boolean hasComment = (item.comment.length() > 0);
        TextView commentView = viewHolder.commentView;
        if (hasComment) {
            commentView.setText(item.comment);
        } else {
            commentView.setText("--");
        }

        Double battery = item.scaledTemperature;
        ImageView batteryIcon = viewHolder.batteryIcon;
        TextView batteryView = viewHolder.batteryView;
        // The voltage text and its icon show only when scaledTemperature is set, e.g. 3.9 gives
        // "3.9V"; otherwise both become INVISIBLE and still keep their space in the row.
        if (battery != null) {
            batteryView.setVisibility(View.VISIBLE);
            batteryIcon.setVisibility(View.VISIBLE);
            batteryView.setText(item.scaledTemperature + "V");
        } else {
            batteryView.setVisibility(View.INVISIBLE);
            batteryIcon.setVisibility(View.INVISIBLE);
            batteryView.setText("--");
        }

        // A fresh listener is made on each bind, so it carries the position from the latest bind
        // of this row.
        viewHolder.rowLayout.setOnClickListener(new BrewItemClickListener(this, item, position));
    }

    @Override
    public final RecyclerView.ViewHolder e(RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: the parent only supplies layout params, and the row is added to
        // it later.
        View view = inflater.inflate(R.layout.adapter_brew_list, parent, false);
        return new BrewViewHolder(view);
    }


}
