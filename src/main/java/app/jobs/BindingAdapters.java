/*
 * Thin static forwarders. The text methods go to TextViewBindingAdapter and query goes to DBUtil,
 * with the optional arguments fixed.
 */
package app.jobs;

import android.database.Cursor;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Library statics under a project name: data binding's TextViewBindingAdapter, and Room's DBUtil.query. */
public final class BindingAdapters {
    public static void setText(TextView view, CharSequence text) { TextViewBindingAdapter.setText(view, text); }
    public static String getTextString(TextView view) { return TextViewBindingAdapter.getTextString(view); }
    /**
     * Same call as getTextString, so both names return the same string.
     */
    public static String getText(TextView view) { return TextViewBindingAdapter.getTextString(view); }
    /**
     * The before, on and after callback slots are passed as null, so only the inverse-binding
     * listener hears of text changes.
     */
    public static void setTextWatcher(TextView view, InverseBindingListener listener) { TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener); }
    public static void addTextWatcher(TextView view, InverseBindingListener listener) { setTextWatcher(view, listener); }
    public static void setTextChangedListener(TextView view, InverseBindingListener listener) { setTextWatcher(view, listener); }
    /**
     * false turns off Room's optional cursor copy, and null passes no cancellation signal; the
     * returned cursor is not closed here.
     */
    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query) { return DBUtil.query(database, query, false, null); }
}
