/*
 * Sends each settings-row tap to one action, chosen by the number given at construction and run
 * through the owning SettingsFragment. Actions 0 and 2 show a coming-soon toast, and 3 opens an
 * email chooser. Action 1 opens the calibration screen when a() on the fragment's device adapter
 * is non-zero and the permission set for the API level passes hasPermissions; otherwise it asks
 * for those permissions or shows a snackbar. Actions 4, 5 and every other number open outside
 * pages, with an app-first fallback for 4 and the default. The only state involved is the
 * fragment's adapter, permission arrays and permission launcher.
 */
package app.device.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.raldalia.hydro.R;
import com.raldalia.hydro.calibrationActivity.CalibrationActivity;
import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment;

import kotlinsupport.IntrinsicsKt;

import com.google.android.material.snackbar.Snackbar;

/**
 * One listener for several settings rows. The action number picks the behaviour.
 */
public final class SettingsRowClickListener implements View.OnClickListener {
    /**
     * Fixed once per row. Values 0 to 5 have their own branch, and every other value, negative
     * ones included, opens the store listing.
     */
    public final int action;
    /**
     * Every branch reads its strings from this fragment and starts activities through it.
     */
    public final SettingsFragment fragment;

    public SettingsRowClickListener(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SettingsFragment settingsFragment = this.fragment;
        switch (i) {
            case 0:
                IntrinsicsKt.checkParameter("this$0", settingsFragment);
                // Rows 0 and 2 show this same long toast with the same text.
                Toast.makeText(settingsFragment.getContext(), settingsFragment.getString(R.string.coming_soon), Toast.LENGTH_LONG).show();
                return;
            case 1: {
                IntrinsicsKt.checkParameter("this$0", settingsFragment);
                Log.i("push calib", "Enter");
                DeviceAdapter deviceAdapter = settingsFragment.mAdapterRecyclerDevice;
                if (deviceAdapter == null) {
                    // Throws if the device adapter hasn't been set yet.
                    IntrinsicsKt.throwUninitialized("mAdapterRecyclerDevice");
                    // Reaching this throw would raise a NullPointerException, so the branch never
                    // falls through and deviceAdapter is non-null below it.
                    throw null;
                }
                // With no devices there is nothing to calibrate, so a notice is shown instead.
                if (deviceAdapter.a() != 0) {
                    Log.i("push calib !=0", "Enter");
                    String[] permissions;
                    // API 31 and later need a different permission set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        permissions = SettingsFragment.bluetoothPermissions;
                    } else {
                        permissions = SettingsFragment.locationPermissions;
                    }
                    // The context comes from the tapped view, not the fragment, and is used only
                    // for the permission check.
                    Context context = view.getContext();
                    IntrinsicsKt.checkExpression("getContext(...)", context);
                    // When hasPermissions accepts the array, calibration opens at once. Otherwise
                    // the launcher asks for that same array, so the request matches what was
                    // checked.
                    if (SettingsFragment.hasPermissions(context, permissions)) {
                        Log.i("calib permission ok", "Enter");
                        Intent intent = new Intent(settingsFragment.getContext(), CalibrationActivity.class);
                        intent.setFlags(268435456);
                        settingsFragment.startActivity(intent);
                    } else {
                        // Only requests permissions. Calibration starts on a later tap.
                        settingsFragment.permissionLauncher.launch(permissions);
                    }
                } else {
                    // A zero from a() ends here, and the notice is attached to the tapped row's
                    // view.
                    Snackbar.make(view,
                            settingsFragment.getString(R.string.bottomsheet_end_add_recipe_no_floaty), 0).show();
                }
                return;
            }
            case 2:
                IntrinsicsKt.checkParameter("this$0", settingsFragment);
                Toast.makeText(settingsFragment.getContext(), settingsFragment.getString(R.string.coming_soon), Toast.LENGTH_LONG).show();
                return;
            case 3:
                IntrinsicsKt.checkParameter("this$0", settingsFragment);
                // The chooser lets the user pick an email app for the support message.
                settingsFragment.startActivity(Intent.createChooser(new Intent("android.intent.action.SENDTO",
                        Uri.fromParts("mailto", "support@mail.example", null)),
                        settingsFragment.getString(R.string.setting_send_email)));
                return;
            case 4: {
                IntrinsicsKt.checkParameter("this$0", settingsFragment);
                // Tries the YouTube app first and falls back to the web page if no app handles the
                // URI.
                Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:EsuszT7ymvg"));
                // Both intents carry the same video id, so the fallback shows the same video in a
                // browser.
                Intent webIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://www.youtube.com/watch?v=EsuszT7ymvg"));
                try {
                    settingsFragment.startActivity(appIntent);
                } catch (ActivityNotFoundException e) {
                    settingsFragment.startActivity(webIntent);
                }
                return;
            }
            case 5: {
                IntrinsicsKt.checkParameter("this$0", settingsFragment);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.product.example/"));
                try {
                    settingsFragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app opens web links, so the tap does nothing.
                }
                return;
            }
            default: {
                IntrinsicsKt.checkParameter("this$0", settingsFragment);
                // Tries the store app first and falls back to the web store page on
                // ActivityNotFoundException.
                Uri uri = Uri.parse("market://details?id=" + settingsFragment.requireContext().getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(1210056704);
                try {
                    settingsFragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The web fallback puts the same package name in its id, so both routes lead
                    // to the same listing.
                    settingsFragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id="
                            + settingsFragment.requireContext().getPackageName())));
                }
                return;
            }
        }
    }
}
