package app.devices;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * One callback for the add-device wizard; kind selects the target type. Kind 3: the sleep-interval
 * picker of an AddBrewSheet. Kind 0: the topic subscription of a ScanViewModel that got INIT_FINISH.
 */
public final class DiscoveryCallback implements NumberPicker.OnValueChangeListener, OnCompleteListener {
    public final int kind;
    public final Object target;

    public DiscoveryCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The picked value is the interval between two readings, stored as the sleepTime to save.
    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        ((AddBrewSheet) target).viewModel.sleepTime = newVal;
    }

    // The device is set up and saved either way; selectedIndex 1 shows the final screen and lets
    // the sheet hand the device back when it closes.
    @Override
    public final void onComplete(Task task) {
        Log.i("INIT_FINISH", task.isSuccessful() ? "Firebase suscribe SUCCESS" : "Firebase suscribe FAIL");
        ((ScanViewModel) target).selectedIndex.j(1);
    }
}
