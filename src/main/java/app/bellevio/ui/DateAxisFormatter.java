/*
 * Formats chart axis values as day and short month in the default locale, treating each value as
 * seconds after startTime. One Date and one format are reused across every call.
 */
package app.bellevio.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateAxisFormatter extends ValueFormatter {

    public final SimpleDateFormat dateFormat;

    public final Date date;

    public final long startTime;

    public DateAxisFormatter(long startTime) {
        dateFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
        this.startTime = startTime;
        this.date = new Date();
    }

    /** The value is a number of seconds after the start time. */
    @Override
    public String getFormattedValue(float value) {
        // The fraction is dropped before scaling to milliseconds: value 86400.9 adds 86400
        // seconds, exactly one day.
        date.setTime((startTime + (long) value) * 1000);
        return dateFormat.format(date);
    }
}
