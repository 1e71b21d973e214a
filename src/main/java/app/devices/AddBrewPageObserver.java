package app.devices;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import org.json.JSONObject;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer body of the add-device wizard; kind selects the types. Kind 6 (ViewPager, AddBrewSheet)
 * shows the page pageIndex holds, starts the Bluetooth scan on page 0 while no device answers and
 * sends the setup to the device on page 4.
 * Kind 7 (AddBrewSheet, next MaterialButton) shows or hides the next button.
 */
public final class AddBrewPageObserver implements Function1 {
    public final Object target;
    public final int kind;
    public final Object argument;

    public AddBrewPageObserver(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 6:
                int page = (Integer) value;
                ((ViewPager) target).setCurrentItem(page);
                AddBrewSheet sheet = (AddBrewSheet) argument;
                ScanViewModel viewModel = sheet.viewModel;
                if (page == 0 && !((Boolean) viewModel.connecting.get())) {
                    // Request code 0 is the one AddBrewSheet.onActivityResult answers.
                    if (!viewModel.bluetoothAdapter.isEnabled()) {
                        sheet.startActivityForResult(new android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE), 0);
                    }
                    sheet.startScan(false);
                }
                // The last page sends the setup, in the MODIF shape the device-management sheet
                // writes; the device answers INIT_FINISH or ERROR:n. Until then the page shows
                // progress (0) and Next stays hidden.
                if (page == 4 && viewModel.bleService != null) {
                    viewModel.nextEnabled.j(false);
                    viewModel.selectedIndex.j(0);
                    viewModel.bleService.writeCharacteristic(new JSONObject(Map.of("CMD", "MODIF", "SSID", viewModel.ssid.get(), "PW", viewModel.password.get(),
                            "SLEEP", viewModel.sleepTime, "MAC", ((String) viewModel.macAddress.d()).replace(":", "-"), "name", "Floaty-" + viewModel.floatyId.get())).toString());
                }
                return Unit.INSTANCE;
            default:
                ((MaterialButton) argument).setVisibility((Boolean) value ? View.VISIBLE : View.INVISIBLE);
                return Unit.INSTANCE;
        }
    }
}
