package callbacks;

import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.raldalia.hydro.calibrationActivity.CalibrationActivity;

import java.util.ArrayList;
import java.util.List;

import brew.BrewDraft;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer of the saved device list: fills the device popup with their names, in list order, since
 * PopupItemClickListener picks the device by its position in that same list.
 */
public final class PopupCallback implements Function1<Object, Unit> {
    public final CalibrationActivity activity;
    public final int kind;
    public final ListPopupWindow popup;

    public PopupCallback(CalibrationActivity activity, int kind, ListPopupWindow popup) {
        this.activity = activity;
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final Unit invoke(Object value) {
        List<String> names = new ArrayList<>();
        if (value != null) {
            for (Object device : (List<?>) value) {
                names.add(((BrewDraft) device).name);
            }
        }
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        return Unit.INSTANCE;
    }
}
