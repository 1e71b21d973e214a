/*
 * Does the same write-back as FormFieldWatcher for two other views. Id 0 copies secondInput into
 * subtitleText, any other id copies thirdLabel into deviceName, and the write is skipped when the
 * view model or field is null.
 */
package app.binding;

import androidx.databinding.h_2;

import app.device.ui.BluetoothViewModel;
import app.jobs.BindingAdapters;

public final class FormFieldWatcherAlt implements androidx.databinding.f_2 {
    public final int mId;
    public final HistoryBottomSheetBinding mOwner;

    public FormFieldWatcherAlt(HistoryBottomSheetBinding ref, int id) {
        this.mId = id;
        this.mOwner = ref;
    }

    // Writes the edited view text back into the matching view model field
    @Override
    public final void b() {
        int id = this.mId;
        AddBrewBindingBase owner = this.mOwner;
        switch (id) {
            case 0:
                String text = BindingAdapters.getText(owner.secondInput);
                BluetoothViewModel vm = owner.mViewModel;
                if (vm != null) {
                    h_2 field = vm.subtitleText;
                    if (field != null) {
                        field.d(text);
                    }
                }
                break;
            // Any id other than 0, such as 1, writes deviceName.
            default:
                text = BindingAdapters.getText(owner.thirdLabel);
                vm = owner.mViewModel;
                if (vm != null) {
                    h_2 field = vm.deviceName;
                    if (field != null) {
                        field.d(text);
                    }
                }
                break;
        }
    }
}
