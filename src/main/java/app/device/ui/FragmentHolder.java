/*
 * Carries the settings fragment to DeviceAdapter, whose click listeners reach the fragment's
 * adapter, permission launcher and fragment manager through it.
 */
package app.device.ui;

import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment;

public final class FragmentHolder {
    public final SettingsFragment fragment;

    public FragmentHolder(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
