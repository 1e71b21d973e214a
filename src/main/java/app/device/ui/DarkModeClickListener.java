/*
 * Applies the dark-mode choice picked in a settings list dialog. The clicked label is compared
 * with the three localized labels and mapped to an AppCompat night mode. That mode is applied
 * app-wide and stored under "darkmode" in the shared preferences. When the fragment's activity is
 * a MainActivity, the activity is then recreated.
 */
package app.device.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatDelegate;

import com.raldalia.hydro.R;
import com.raldalia.hydro.mainActivity.MainActivity;
import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment;

import androidx.core.app.ActivityCompat;

import kotlinsupport.IntrinsicsKt;

public final class DarkModeClickListener implements DialogInterface.OnClickListener {
    public final String[] items;
    public final SettingsFragment fragment;
    public final SharedPreferences sharedPreferences;

    public DarkModeClickListener(String[] strArr, SettingsFragment settingsFragment, SharedPreferences sharedPreferences) {
        this.items = strArr;
        this.fragment = settingsFragment;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String[] strArr = this.items;
        IntrinsicsKt.checkParameter("$items", strArr);
        Fragment settingsFragment = this.fragment;
        IntrinsicsKt.checkParameter("this$0", settingsFragment);
        SharedPreferences preferences = this.sharedPreferences;
        IntrinsicsKt.checkParameter("$sharedPreferences", preferences);
        // i is the index of the clicked item, so items must be the same array the dialog lists.
        String str = strArr[i];
        int mode;
        if (IntrinsicsKt.areEqual(str, settingsFragment.getString(R.string.settings_darkmode_system))) {
            // -1, 2 and 1 are AppCompatDelegate's follow-system, night and not-night modes; for
            // example the "yes" label gives 2.
            mode = -1;
        } else if (IntrinsicsKt.areEqual(str, settingsFragment.getString(R.string.settings_darkmode_yes))) {
            mode = 2;
        } else {
            if (!IntrinsicsKt.areEqual(str, settingsFragment.getString(R.string.settings_darkmode_no))) {
                // A label that matches none of the three changes nothing and stores nothing.
                return;
            }
            mode = 1;
        }
        AppCompatDelegate.setDefaultNightMode(mode);
        // The same int is stored as the one applied, so a later read can pass it straight to
        // setDefaultNightMode; apply writes in the background.
        preferences.edit().putInt("darkmode", mode).apply();
        androidx.fragment.app.FragmentActivity activity = settingsFragment.getActivity();
        // Recreation redraws the screen in the new mode; it is skipped when the fragment has no
        // activity or the activity is another type.
        if (activity instanceof MainActivity) {
            ActivityCompat.recreate(activity);
        }
    }
}
