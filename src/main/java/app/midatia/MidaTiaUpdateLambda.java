package app.midatia;

import android.util.Log;

import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;

import java.util.ArrayList;

import brew.BrewDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Case 0 handles a BrewDevice; the default case takes a new list of rows for the adapter.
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
                BrewDevice device = (BrewDevice) value;
                MidaTiaViewModel model = activity.viewModel;
                Object current = model.midaTia.getValue();
                boolean empty = ((ArrayList) current).isEmpty();
                pa.d_2 scope = activity.scope;
                // The device is stored only while no rows are shown yet. Version 3 or higher
                // stores true, so version 2 stores false.
                if (empty) {
                    MidaTiaViewModel currentModel = activity.viewModel;
                    String name = device.name;
                    boolean recentVersion;
                    if (device.version >= 3) {
                        recentVersion = true;
                    } else {
                        recentVersion = false;
                    }

                    currentModel.brewStore.save(name, recentVersion);
                    job = new LoadLiveDataJob(activity, device, null);
                } else {
                    job = new LoadStateJob(activity, device, null);
                }

                ba.i_2.b0(scope, null, job, 3);
                return unit;
            default:
                ArrayList mData = (ArrayList) value;
                // A null list changes nothing, not even the status text.
                if (mData != null) {
                    MidaTiaAdapter adapter = activity.adapter;
                    ArrayList items = adapter.items;
                    boolean listEmpty;
                    if (items != null && !items.isEmpty()) {
                        listEmpty = false;
                    } else {
                        listEmpty = true;
                    }

                    // On the first fill, rows are added directly without a diff.
                    if (listEmpty) {
                        Log.i("ENter set list ", "mProduct NULL");
                        items.addAll(mData);
                        adapter.a.b();
                    } else {
                        Log.i("ENter set list ", "Not mProduct NULL");
                        // This runs before items is cleared, while items still holds the old rows
                        // passed in alongside mData.
                        v3.a_2.e(new ListDiffCallback(mData, items)).a(adapter);
                        items.clear();
                        items.addAll(mData);
                    }

                    MidaTiaViewModel viewModel = activity.viewModel;
                    String size = String.valueOf(mData.size());
                    // The status shows the row count, for example "12" for twelve rows, replacing
                    // the "--" placeholder.
                    viewModel.statusText.set(size);
                }

                return unit;

        }
    }
}
