/*
 * Performs one step of press-and-hold scrolling through the chart's points, then schedules the
 * next step. A single post therefore keeps repeating until the pending callback is removed. Mode 0
 * moves activity.selectedEntry toward the start and reposts primaryListener; any other mode moves
 * it toward the end and reposts secondaryListener. Each step highlights the newly selected point,
 * and activity.selectedIndex counts the steps so far, which sets both step size and delay.
 */
package app.weldalia;

import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;

import app.binding.WeldaLiaTrackerBinding;

import com.github.mikephil.charting.data.Entry;

public final class ChartScrollRunnable implements Runnable {
    public final int mode;
    public final WeldaLiaTrackerActivity activity;

    public ChartScrollRunnable(WeldaLiaTrackerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Nothing moves when the selection is at index 0 or cleared to -1, but the next
                // step is still scheduled.
                if (activity.selectedEntry > 0) {
                    activity.hasSetupChart = true;
                    // The first eight steps (selectedIndex 0 to 7) move by one point and later
                    // ones by ten. For example, at selectedIndex 8 an entry of 25 becomes 15,
                    // while an entry of 4 would become -6 before the clamp below sets it to 0.
                    activity.selectedEntry -= activity.selectedIndex < 8 ? 1 : 10;
                    if (activity.selectedEntry <= 0) activity.selectedEntry = 0;
                    WeldaLiaTrackerBinding binding = activity.binding;
                    if (binding == null) {
                        ba.i_2.M0("binding");
                        throw null;
                    }
                    WeldaLiaViewModel vm = activity.viewModel;
                    if (vm == null) {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                    float time = ((Entry) vm.points.get(activity.selectedEntry)).getX();
                    WeldaLiaViewModel vm2 = activity.viewModel;
                    if (vm2 == null) {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                    float value = ((Entry) vm2.points.get(activity.selectedEntry)).getY();
                    binding.chart.highlightValue(time, value, 0);
                }
                // The delay shrinks as the hold goes on: selectedIndex 0 to 2 waits 500 ms, 3 to 5
                // waits 250 ms, and 6 or more waits 125 ms. From a press, steps run at 0, 500,
                // 1000, 1500, 1750, 2000, 2250 and 2375 ms.
                long delay = 125;
                if (activity.selectedIndex >= 0 && activity.selectedIndex < 3) delay = 500;
                else if (2 <= activity.selectedIndex && activity.selectedIndex < 6) delay = 250;
                activity.handler.postDelayed(activity.primaryListener, delay);
                activity.selectedIndex++;
                return;
            }

            default: {
                if (activity.selectedEntry != -1) {
                    WeldaLiaViewModel vm = activity.viewModel;
                    if (vm == null) {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                    // Here the view model's selectedIndex is the exclusive upper bound for
                    // selectedEntry; it is a different field from the activity's step counter of
                    // the same name.
                    int range = vm.selectedIndex;
                    if (activity.selectedEntry <= range - 1) {
                        activity.hasSetupChart = true;
                        // Uses the same one-then-ten step rule as mode 0. With a bound of 50, an
                        // entry of 45 plus 10 gives 55, which the clamp below turns into 49.
                        activity.selectedEntry += activity.selectedIndex < 8 ? 1 : 10;
                        if (activity.selectedEntry >= range) activity.selectedEntry = range - 1;
                        WeldaLiaTrackerBinding binding = activity.binding;
                        if (binding == null) {
                            ba.i_2.M0("binding");
                            throw null;
                        }
                        float time = ((Entry) vm.points.get(activity.selectedEntry)).getX();
                        WeldaLiaViewModel vm2 = activity.viewModel;
                        if (vm2 == null) {
                            ba.i_2.M0("viewModel");
                            throw null;
                        }
                        float value = ((Entry) vm2.points.get(activity.selectedEntry)).getY();
                        binding.chart.highlightValue(time, value, 0);
                    }
                }
                long delay = 125;
                if (activity.selectedIndex >= 0 && activity.selectedIndex < 3) delay = 500;
                else if (2 <= activity.selectedIndex && activity.selectedIndex < 6) delay = 250;
                activity.handler.postDelayed(activity.secondaryListener, delay);
                activity.selectedIndex++;
            }
        }
    }
}
