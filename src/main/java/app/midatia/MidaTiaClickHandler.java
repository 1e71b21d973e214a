/*
 * Click listener for the brew list screen, with action choosing what a click does. The export
 * action builds a bottom sheet showing the target folder and passes its name field, the activity
 * and the sheet to ClickDispatchListener. The filter action changes which of the view model's
 * lists midaTia carries. The undo action passes undoRemoveEntry to ba.i_2.b0 with the activity's
 * scope.
 */
package app.midatia;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldalia.hydro.R;
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;

import app.dialog.CancelableDialog;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Action 0 closes the screen, 1 opens the export sheet, 2 toggles the filter, and any other value
 * starts undoRemoveEntry, which undoes the last removal.
 */
public final class MidaTiaClickHandler implements View.OnClickListener {

    public final int action;
    public final MidaTiaActivity activity;

    public MidaTiaClickHandler(MidaTiaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MidaTiaActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                CancelableDialog dialog = new CancelableDialog(activity);
                View sheet = activity.getLayoutInflater().inflate(R.layout.bottomsheet_export_brew_list, null);
                // The export folder lies under the app's external files directory and is created
                // when it is missing; only a successful mkdirs is logged, and the sheet shows the
                // path in either case.
                File exportDir = new File(activity.getExternalFilesDir((String) null), File.separator + "Floaty_CSV/");
                if (!exportDir.exists()) {
                    Log.i("Export", "not exist");
                    if (exportDir.mkdirs()) {
                        Log.i("Export", "create");
                    }
                }

                ((TextView) sheet.findViewById(R.id.textView_path_export)).setText(exportDir.getPath());
                TextInputLayout nameLayout = (TextInputLayout) sheet.findViewById(R.id.textinput_name_export);
                ((Button) sheet.findViewById(R.id.button_export_brew_list)).setOnClickListener(new ClickDispatchListener(0, nameLayout, activity, dialog));
                dialog.setContentView(sheet);
                dialog.show();
                break;
            case 2:
                // Toggles between the full and the filtered list
                MidaTiaViewModel viewModel = activity.viewModel;
                ArrayList filtered = viewModel.filteredList;
                // The guard blocks a switch to an empty filtered list: with the filter off and
                // filteredList empty nothing happens, while with the filter on a click always goes
                // back to fullList.
                if (!filtered.isEmpty() || viewModel.filterActive) {
                    viewModel.filterActive ^= true;
                    ArrayList list = !viewModel.filterActive ? viewModel.fullList : filtered;
                    // midaTia is given the view model's own list object, fullList or filteredList,
                    // rather than a new list.
                    viewModel.midaTia.setValue(list);
                }
                break;
            default:
                CoroutineScope scope = activity.scope;
                Function2 job = (s, c) -> UndoRemoveEntryJobKt.undoRemoveEntry(activity, (Continuation) c);
                ba.i_2.b0(scope, null, job, 3);

        }

    }
}
