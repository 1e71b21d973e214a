/*
 * Copies edited text from a view of the owner binding into a BluetoothViewModel field chosen by
 * mId, reading it with BindingAdapters.getText and passing it to the field's d. Id 0 maps
 * firstInput to titleText, 1 maps firstLabel to statusText, and every other id maps fourthLabel to
 * versionText.
 */
package app.binding;

import androidx.databinding.h_2;

import app.device.ui.BluetoothViewModel;
import app.jobs.BindingAdapters;

public final class FormFieldWatcher implements androidx.databinding.f_2 {
    public final int mId;
    public final HistoryBottomSheetBinding mOwner;

    /**
     * The id is fixed at construction, so one instance always serves the same view.
     */
    public FormFieldWatcher(HistoryBottomSheetBinding ref, int id) {
        this.mId = id;
        this.mOwner = ref;
    }

    // Writes the edited view text back into the matching view model field
    @Override
    public final void b() {
        int id = this.mId;
        // mOwner is used through the AddBrewBindingBase fields that HistoryBottomSheetBinding
        // inherits.
        AddBrewBindingBase owner = this.mOwner;
        switch (id) {
            case 0:
                String text = BindingAdapters.getText(owner.firstInput);
                BluetoothViewModel vm = owner.mViewModel;
                // A missing view model or field drops the text.
                if (vm != null) {
                    h_2 field = vm.titleText;
                    if (field != null) {
                        field.d(text);
                    }
                }
                break;
            case 1:
                text = BindingAdapters.getText(owner.firstLabel);
                vm = owner.mViewModel;
                if (vm != null) {
                    h_2 field = vm.statusText;
                    if (field != null) {
                        field.d(text);
                    }
                }
                break;
            // Ids such as 2 or -1 land here.
            default:
                text = BindingAdapters.getText(owner.fourthLabel);
                vm = owner.mViewModel;
                if (vm != null) {
                    h_2 field = vm.versionText;
                    if (field != null) {
                        field.d(text);
                    }
                }
                break;
        }
    }
}
