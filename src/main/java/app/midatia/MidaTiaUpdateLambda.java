/*
 * One-argument callback on the brew list screen, with caseId deciding what the input is. Case 0
 * takes a BrewData: while midaTia still holds an empty list it parses the calibration and uses
 * loadItems, otherwise loadLiveData. Either job goes to ba.i_2.b0 with the activity's scope. The
 * default case copies a new list of rows into the adapter, diffing against the old rows when there
 * are any, and writes the row count to statusText.
 */
package app.midatia;

import android.util.Log;

import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;

import java.util.ArrayList;

import androidx.recyclerview.widget.DiffUtil;

import brew.BrewData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Case 0 handles a BrewData; the default case takes a new list of rows for the adapter.
 */
public final class MidaTiaUpdateLambda extends Lambda implements Function1 {

    public final int caseId;
    public final MidaTiaActivity activity;

    public MidaTiaUpdateLambda(MidaTiaActivity activity, int caseId) {
        super(1);
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        MidaTiaActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        Function2 job;
        switch (this.caseId) {
            case 0:
                BrewData device = (BrewData) value;
                MidaTiaViewModel model = activity.viewModel;
                Object current = model.midaTia.getValue();
                // midaTia must hold a list here; the view model starts it with an empty one, so
                // BrewData takes the loadItems path until rows arrive.
                boolean empty = ((ArrayList) current).isEmpty();
                CoroutineScope scope = activity.scope;
                if (empty) {
                    MidaTiaViewModel currentModel = activity.viewModel;
                    String name = device.brewCalib;
                    boolean recentVersion;
                    // Calibration support of 3 or more counts as recent: 3 gives true, 2 gives
                    // false.
                    if (device.brewCalibSupport >= 3) {
                        recentVersion = true;
                    } else {
                        recentVersion = false;
                    }

                    // The calibration is parsed only on the empty path, before the loadItems job
                    // is built.
                    currentModel.calibration.parseCalibration(name, recentVersion);
                    job = (s, c) -> LoadItemsJobKt.loadItems(activity, device, (Continuation) c);
                } else {
                    job = (s, c) -> LoadLiveDataJobKt.loadLiveData(activity, device, (Continuation) c);
                }

                ba.i_2.b0(scope, null, job, 3);
                return unit;
            default:
                ArrayList mData = (ArrayList) value;
                // A null list is ignored and leaves both the adapter and statusText unchanged.
                if (mData != null) {
                    MidaTiaAdapter adapter = activity.adapter;
                    ArrayList items = adapter.items;
                    boolean listEmpty;
                    if (items != null && !items.isEmpty()) {
                        listEmpty = false;
                    } else {
                        listEmpty = true;
                    }

                    if (listEmpty) {
                        Log.i("ENter set list ", "mProduct NULL");
                        // First fill: the rows are appended and the whole list is redrawn, since
                        // there are no old rows to diff against.
                        items.addAll(mData);
                        adapter.notifyDataSetChanged();
                    } else {
                        Log.i("ENter set list ", "Not mProduct NULL");
                        // Later lists are diffed so that only changed rows are notified; the
                        // adapter's final items list is then refilled in place rather than
                        // replaced.
                        DiffUtil.calculateDiff(new ListDiffCallback(mData, items)).dispatchUpdatesTo(adapter);
                        items.clear();
                        items.addAll(mData);
                    }

                    MidaTiaViewModel viewModel = activity.viewModel;
                    String size = String.valueOf(mData.size());
                    // The status shows the new row count, e.g. 12 rows give "12".
                    viewModel.statusText.set(size);
                }

                return unit;

        }
    }
}
