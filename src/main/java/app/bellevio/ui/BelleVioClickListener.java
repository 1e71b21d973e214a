/*
 * Handles taps on the BelleVio screen and picks one of four behaviours from the action code given
 * at construction. The four are: close the screen, open MidaTiaActivity for the current brew, show
 * a bottom sheet of switches that hide chart series, or show a bottom sheet with the latest
 * reading and its battery and signal status. Every branch reads its state from the activity's view
 * model at the moment of the tap, so one instance can serve repeated taps. The two chart branches
 * wait until data points exist, and the latest-reading branch waits until threshold leaves -2.0;
 * until then each shows a short Snackbar.
 */
package app.bellevio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldalia.hydro.R;
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;
import com.raldalia.hydro.belleVio.BelleVioActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import brew.BrewMetrics;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import kotlinsupport.KotlinRuntime;
import ui.BelleVioViewModel;

/**
 * One listener class serves several buttons, and the action value decides which branch onClick
 * runs.
 */
public final class BelleVioClickListener implements View.OnClickListener {

    /**
     * 0 closes the screen, 1 opens the detail activity and 2 opens the chart visibility sheet; any
     * other value, including a negative one, falls to the latest-reading sheet.
     */
    public final int action;
    public final BelleVioActivity activity;

    public BelleVioClickListener(BelleVioActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                final BelleVioActivity activity = this.activity;

                activity.finish();
            }
            case 1 -> {
                final BelleVioActivity activity = this.activity;

                final BelleVioViewModel viewModel = activity.viewModel;
                // With no visible points there is nothing to show yet, so the user gets the wait
                // message instead of a new screen.
                if (viewModel.visiblePoints.isEmpty()) {
                    Snackbar.make(
                            view,
                            activity.getString(R.string.bottomsheet_rssi_bat_wait_data), Snackbar.LENGTH_SHORT)
                        .show();
                } else {
                    Intent intent = new Intent(view.getContext(), MidaTiaActivity.class);
                    final BelleVioViewModel viewModel2 = activity.viewModel;
                    // The brew id travels under the "id" extra, and the target activity has to
                    // read that same key.
                    intent.putExtra("id", viewModel2.brewId);

                    view.getContext()
                        .startActivity(intent);
                }
            }
            case 2 -> {
                final BelleVioActivity activity = this.activity;

                final BelleVioViewModel viewModel = activity.viewModel;
                if (viewModel.visiblePoints.isEmpty()) {
                    Snackbar.make(
                            view,
                            activity.getString(R.string.bottomsheet_rssi_bat_wait_data), Snackbar.LENGTH_SHORT)
                        .show();
                } else if (activity.chartReady) {
                    LineData lineData = activity.binding
                        .trackerChart
                        .getLineData();
                    if (lineData != null) {
                        // Data set 0 is taken as gravity and 1 as temperature, so the chart must
                        // hold at least two data sets in that order or get throws.
                        final LineDataSet gravityDataSet = (LineDataSet)lineData
                            .getDataSets()
                            .get(0);
                        final LineDataSet temperatureDataSet = (LineDataSet)lineData
                            .getDataSets()
                            .get(1);

                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);

                        final View bottomSheetInformationView = activity
                            .getLayoutInflater()
                            .inflate(R.layout.bottomsheet_visibility_chart, null);

                        final SwitchMaterial switchGravityDataSetVisibility = bottomSheetInformationView.findViewById(R.id.switch_chart_gravity);
                        final SwitchMaterial switchTemperatureDataSetVisibility = bottomSheetInformationView.findViewById(R.id.switch_chart_temp);

                        // A switch is checked when its series is hidden, so the switch reads as
                        // "hide".
                        switchGravityDataSetVisibility.setChecked(!gravityDataSet.isVisible());
                        switchTemperatureDataSetVisibility.setChecked(!temperatureDataSet.isVisible());

                        // The index 0 or 1 selects the branch inside SeriesVisibilityListener, and
                        // both listeners share this LineData, so either switch redraws the whole
                        // chart.
                        switchGravityDataSetVisibility.setOnCheckedChangeListener(
                            new SeriesVisibilityListener(gravityDataSet, lineData, activity, 0)
                        );
                        switchTemperatureDataSetVisibility.setOnCheckedChangeListener(
                            new SeriesVisibilityListener(temperatureDataSet, lineData, activity, 1)
                        );

                        bottomSheetDialog.setContentView(bottomSheetInformationView);
                        bottomSheetDialog.show();
                    }
                }
            }
            default -> {
                final BelleVioActivity activity = this.activity;

                final BelleVioViewModel viewModel = activity.viewModel;

                // A threshold of exactly -2.0 means no reading has arrived, so the sheet is not
                // opened.
                if ((viewModel.threshold == -2.0d ? (char) 1 : (char) 0) != 0) {
                    Snackbar.make(
                            view,
                            activity.getString(R.string.bottomsheet_rssi_bat_wait_data), Snackbar.LENGTH_SHORT
                        ).show();
                } else {
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);

                    final View bottomSheetInformationView = activity
                        .getLayoutInflater()
                        .inflate(R.layout.bottomsheet_last_data, null);

                    final TextView dscrTextView = bottomSheetInformationView.findViewById(R.id.textView_dscr_bottom_LD);
                    final TextView batTextView  = bottomSheetInformationView.findViewById(R.id.textView_bat_bottom_LD);
                    final TextView rssiTextView = bottomSheetInformationView.findViewById(R.id.textView_rssi_bottom_LD);

                    final TextView gravityTextView     = bottomSheetInformationView.findViewById(R.id.textView_SG_bottom_LD);
                    final TextView temperatureTextView = bottomSheetInformationView.findViewById(R.id.textView_temp_bottom_LD);
                    final TextInputLayout textInputLayoutComment =
                        bottomSheetInformationView.findViewById(R.id.textinput_comment_bottom_LD);

                    // The sheet shows a snapshot of the metrics taken at tap time and does not
                    // refresh while it is open.
                    final BelleVioViewModel viewModel2 = activity.viewModel;
                    final BrewMetrics metrics   = viewModel2.metrics;
                    final long timestamp        = metrics.timestamp;
                    final String brewComment    = metrics.comment;
                    final String brewGravity    = activity.gravityFormat.format(metrics.gravity);
                    // Temperature is shown through plain String.valueOf, while gravity goes
                    // through the activity's gravityFormat.
                    final String brewTemperture = String.valueOf(metrics.temperature);

                    gravityTextView.setText(brewGravity);
                    temperatureTextView.setText(brewTemperture);

                    EditText editText = textInputLayoutComment.getEditText();
                    KotlinRuntime.checkNotNull(editText);
                    // Appending to the freshly inflated field fills it with the stored comment;
                    // checkNotNull throws if the layout holds no EditText.
                    editText.getText().append(brewComment);

                    editText = textInputLayoutComment.getEditText();
                    KotlinRuntime.checkNotNull(editText);

                    // The handler receives the comment and timestamp as they were when the sheet
                    // opened, not later edits.
                    editText.setOnEditorActionListener(
                        new EditorActionHandler(textInputLayoutComment, brewComment, activity, timestamp)
                    );

                    final BelleVioViewModel viewModel3 = activity.viewModel;

                    // A threshold of exactly -1.0 shows the update text instead of the description
                    // and leaves the battery and RSSI views as inflated.
                    char c = (viewModel3.threshold == -1.0d ? (char) 1 : (char) 0);
                    if (c != 0) {
                        dscrTextView.setText(activity.getString(R.string.bottomsheet_rssi_bat_update));
                    } else {
                        dscrTextView.setText(activity.getString(R.string.bottomsheet_rssi_bat_dscr));

                        final BelleVioViewModel viewModel4 = activity.viewModel;

                        final double batteryVoltage = viewModel4.threshold;
                        // The value is matched against four closed ranges in order: 2.0–3.1 shows
                        // empty, 3.2–4.3 good, 5000–5900 empty and 5901–7000 good. For example,
                        // 3.7 falls in the second range and shows the good text, 5500 shows empty,
                        // and 3.15 or 4.5 match no range and show "--".
                        c              = (2.0d <= batteryVoltage && batteryVoltage <= 3.1d ? (char) 1 : (char) 0);
                        if (c == 0) {
                            c = (3.2d <= batteryVoltage && batteryVoltage <= 4.3d ? (char) 1 : (char) 0);
                            if (c == 0) {
                                c = (5000.0d <= batteryVoltage && batteryVoltage <= 5900.0d ? (char) 1 : (char) 0);
                                if (c == 0) {
                                    c = (5901.0d <= batteryVoltage && batteryVoltage <= 7000.0d ? (char) 1 : (char) 0);
                                    if (c == 0) {
                                        batTextView.setText("--");
                                    } else {
                                        batTextView.setText(activity.getString(R.string.bottomsheet_bat_good));
                                    }
                                } else {
                                    batTextView.setText(activity.getString(R.string.bottomsheet_bat_empty));
                                }
                            } else {
                                batTextView.setText(activity.getString(R.string.bottomsheet_bat_good));
                            }
                        } else {
                            batTextView.setText(activity.getString(R.string.bottomsheet_bat_empty));
                        }

                        final BelleVioViewModel viewModel5 = activity.viewModel;
                        final int rssi = viewModel5.state;

                        // A state of -2 or -1 carries no signal value, so the RSSI line shows "--"
                        // instead of a dBm figure.
                        c = (rssi == -2 || rssi == -1 ? (char) 1 : (char) 0);
                        if (c != 0) {
                            rssiTextView.setText("--");
                        } else if (rssi <= -30 && rssi >= -70) {
                            // Signal values from -30 down to -70 dBm count as good.
                            String string = activity.getString(R.string.bottomsheet_rssi_good);
                            final BelleVioViewModel viewModel6 = activity.viewModel;
                            rssiTextView.setText(string + " (RSSI : " + viewModel6.state + " dBm)");
                        } else {
                            // Anything outside -70 to -30 counts as bad, whether weaker such as
                            // -85 or stronger such as -20, and the raw value still appears in
                            // brackets.
                            String string = activity.getString(R.string.bottomsheet_rssi_bad);
                            final BelleVioViewModel viewModel7 = activity.viewModel;
                            rssiTextView.setText(string + " (RSSI : " + viewModel7.state + " dBm)");
                        }
                    }

                    // Both paths, with or without the battery and RSSI details, end by showing the
                    // same sheet.
                    bottomSheetDialog.setContentView(bottomSheetInformationView);
                    bottomSheetDialog.show();
                }
            }
        }
    }
}
