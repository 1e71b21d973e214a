/*
 * Builds the settings screen, which holds a device list in a RecyclerView and rows showing the
 * gravity unit, temperature unit, dark mode and webhook choices read from the "PrefSettings"
 * preferences. onCreateView creates the view model before onViewCreated creates the adapter, and
 * onActivityResult later uses both. A result with request code 3 appends a new BrewDraft to the
 * list. A result with request code 2 removes one device by index from both the adapter list and
 * the JSON "deviceArray" stored in "PrefHydrometer". When permission request 0 is granted, an
 * AddBrewSheet opens with target request code 3, so its result comes back through
 * onActivityResult.
 */
package com.raldalia.hydro.mainActivity.ui.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.i_2;

import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;

import brew.BrewDraft;
import brew.BrewRepository;

import app.device.ui.ConfigViewModel;
import app.device.ui.ConfigViewModelFactory;
import app.device.ui.DeviceAdapter;
import app.device.ui.DeviceListRefreshLambdaKt;
import app.device.ui.FragmentHolder;
import settings.PermissionsResultCallback;
import app.device.ui.SettingsClickListener;
import app.device.ui.SettingsRowClickListener;

import app.midatia.ClickDispatchListener;

import app.devices.AddBrewSheet;

import androidx.core.content.ContextCompat;

public final class SettingsFragment extends Fragment {

    /**
     * Holds only fine location. It is meant for hasPermissions, where every listed entry must be
     * granted.
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Fine location plus the Bluetooth permissions. hasPermissions returns true for this set only
     * when all six are granted.
     */
    public static final String[] bluetoothPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADVERTISE
    };

    /**
     * Assigned in onCreateView. onActivityResult reads its context field to reach the device
     * preferences, so it must be set before any result arrives.
     */
    public ConfigViewModel settingsViewModel;
    /**
     * Created in onViewCreated. onActivityResult adds to and removes from its items list by
     * position.
     */
    public DeviceAdapter mAdapterRecyclerDevice;

    /**
     * Coroutine scope built once per fragment from the main dispatcher and a fresh Job.
     * onViewCreated uses it to run the device list refresh.
     */
    public final CoroutineScope scope;

    /**
     * Registered in the constructor because activity result registration has to happen before the
     * fragment is started.
     */
    public final ActivityResultLauncher permissionLauncher;

    public SettingsFragment() {

        CompletableJob job = JobKt.Job(null);
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        scope = CoroutineScopeKt.CoroutineScope(i_2.s0(dispatcher, job));

        ActivityResultLauncher registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionsResultCallback(0)
        );
        permissionLauncher = registerForActivityResult;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view model receives the brew DAO from the database instance that belongs to the
        // inflater's context.
        BrewRepository repository = BrewDatabase.Companion.getInstance(inflater.getContext()).getBrewDao();

        ConfigViewModelFactory configFactory = new ConfigViewModelFactory(requireContext(), repository);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this, configFactory);
        settingsViewModel = viewModelProvider.get(ConfigViewModel.class);

        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    /**
     * Checks each permission in order and stops at the first one that is not granted. An empty
     * array returns true. Every checked entry is logged, and checkSelfPermission runs twice per
     * entry.
     */
    public static boolean hasPermissions(Context context, String[] permission) {

        boolean hasPermission = true;
        for (String indivPermission: permission) {
            Log.i("has persission", "Enter");
            Log.i("has persission", indivPermission);
            Log.i("has persission", String.valueOf(ContextCompat.checkSelfPermission(context, indivPermission)== PackageManager.PERMISSION_GRANTED));
            boolean indivHasPermission = ContextCompat.checkSelfPermission(context, indivPermission)== PackageManager.PERMISSION_GRANTED;

            if (!indivHasPermission) {
                hasPermission = false;
                break;
            }

        }
        return hasPermission;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 3 is the add sheet's target code, set in onRequestPermissionsResult. Only result
        // code 1 is handled. A missing "modifPosition" extra defaults to -1, which selects the add
        // branch.
        if (requestCode == 3 && resultCode == 1) {
            if (data != null) {
                int position = data.getIntExtra("modifPosition", -1);
                if (position == -1) {
                    Log.i("Result", "ADD device");
                    // A missing "name" or "mac" extra throws NullPointerException here, before
                    // anything is added to the list.
                    BrewDraft bd = new BrewDraft(Objects.requireNonNull(data.getStringExtra("name")),  Objects.requireNonNull(data.getStringExtra("mac")));
                    Objects.requireNonNull(data.getStringExtra("ssid"));
                    data.getIntExtra("sleepTime", 0);
                    if (mAdapterRecyclerDevice.items == null) {
                        mAdapterRecyclerDevice.items = new ArrayList<>();
                    }
                    ArrayList deviceList = mAdapterRecyclerDevice.items;
                    deviceList.add(bd);
                    // Notifies the slot that was just appended. For example, a list of 2 grows to
                    // 3 and index 2 is reported as inserted.
                    mAdapterRecyclerDevice.notifyItemRangeInserted(deviceList.size() - 1, 1);
                }
            }
        } else if (requestCode == 2) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                if (position != -1) {

                    ArrayList deviceList = mAdapterRecyclerDevice.items;
                    if (deviceList != null) {
                        // ArrayList.remove throws if the position is outside the list. The same
                        // index is then removed from the stored array, which assumes both lists
                        // share one order.
                        deviceList.remove(position);
                        mAdapterRecyclerDevice.notifyItemRangeRemoved(position, 1);
                    }

                    SharedPreferences shared = settingsViewModel.context.getSharedPreferences(
                            "PrefHydrometer", Context.MODE_PRIVATE);

                    // The stored value is an object with a "deviceArray" key. An empty or missing
                    // string skips the storage update, so only the adapter changes.
                    String strJson = shared.getString("devices", "");

                    if (strJson != null && !strJson.isEmpty()) {
                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(strJson);
                            JSONArray deviceArray = jsonObj.getJSONArray("deviceArray");

                            deviceArray.remove(position);

                            SharedPreferences.Editor editor = shared.edit();
                            editor.putString("devices", jsonObj.toString());
                            editor.apply();
                        } catch (JSONException e) {
                            // A malformed stored string surfaces as an unchecked JSONException
                            // thrown out of onActivityResult.
                            throw rethrow(e);
                        }
                    }

                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The add sheet opens only when exactly one result arrives and it is granted. Any other
        // shape, even several grants, shows the location toast.
        if (requestCode == 0) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AddBrewSheet addSheet = new AddBrewSheet();
                // Target request code 3 routes the sheet's result to the add branch of
                // onActivityResult.
                addSheet.setTargetFragment(this, 3);
                addSheet.show(getParentFragmentManager(), "add_to_album");
            } else {
                Toast.makeText(getContext(), getString(R.string.settings_we_need_location), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // recycler device

        RecyclerView mRecyclerViewDevice = root.findViewById(R.id.recycler_settings_devices);
        mRecyclerViewDevice.setHasFixedSize(true);

        getContext();
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getContext());
        // Starts the list at its first row.
        mLayoutManager.scrollToPosition(0);
        mRecyclerViewDevice.setLayoutManager(mLayoutManager);

        FragmentHolder fr = new FragmentHolder(this);

        // The adapter receives the fragment through a FragmentHolder rather than directly.
        mAdapterRecyclerDevice = new DeviceAdapter(fr);
        mRecyclerViewDevice.setAdapter(mAdapterRecyclerDevice);

        // Runs refreshData with this fragment on the fragment's scope. This happens after the
        // adapter is attached to the RecyclerView.
        i_2.b0(scope, null, (s, completion) -> DeviceListRefreshLambdaKt.refreshData(this, (kotlin.coroutines.Continuation) completion), 3);

        TextView textViewUnitGrav = root.findViewById(R.id.textview_unit_grav);
        TextView textViewUnitTemperature = root.findViewById(R.id.textview_unit_temp);
        TextView textViewUnitDarkmode = root.findViewById(R.id.textview_darkmode);
        TextView textViewUnitWebhook = root.findViewById(R.id.textview_webhook_check);

        SharedPreferences pref = requireContext().getSharedPreferences("PrefSettings", Context.MODE_PRIVATE);

        // Defaults are Celsius and specific gravity when the keys were never written.
        boolean celsius = pref.getBoolean("celsius", true);
        textViewUnitTemperature.setText(getString(celsius ? R.string.settings_temperature_C : R.string.settings_temperature_F));

        boolean plato = pref.getBoolean("plato", false);
        textViewUnitGrav.setText(getString(plato ? R.string.settings_grav_P : R.string.settings_grav_SG));

        // Both this listener and the dark mode row use SettingsClickListener, but with the
        // arguments in opposite order, so Java picks a different constructor for each.
        root.findViewById(R.id.button_add_devices)
                .setOnClickListener(new SettingsClickListener(pref, this));


        // One listener class serves the gravity, calibration and temperature rows, and later the
        // contact and info rows. The integer from 0 to 6 tells the rows apart.
        root.findViewById(R.id.linear_unit_grav).setOnClickListener(new SettingsRowClickListener(this, 0));
        root.findViewById(R.id.linear_calibration).setOnClickListener(new SettingsRowClickListener(this, 1));
        root.findViewById(R.id.linear_unit_temperature).setOnClickListener(new SettingsRowClickListener(this, 2));

        // -100 marks a missing key and shows the same label as -1. A stored value other than -1,
        // 1, 2 or -100 leaves the label as inflated from the layout.
        int darkMode = pref.getInt("darkmode", -100);
        switch (darkMode) {
            case -1:
                textViewUnitDarkmode.setText(getString(R.string.settings_darkmode_system));
                break;
            case 1:
                textViewUnitDarkmode.setText(getString(R.string.settings_darkmode_no));
                break;
            case 2:
                textViewUnitDarkmode.setText(getString(R.string.settings_darkmode_yes));
                break;
            case -100:
                textViewUnitDarkmode.setText(getString(R.string.settings_darkmode_system));
                break;
        }

        root.findViewById(R.id.linear_darkmode).setOnClickListener(new SettingsClickListener(this, pref));

        boolean isWebhookCheck = pref.getBoolean("iswebhookcheck", false);
        textViewUnitWebhook.setText(getString(isWebhookCheck ? R.string.settings_webhook_always : R.string.settings_webhook_never));

        // The webhook row's listener receives the preferences and the label view, along with
        // dispatch code 6.
        root.findViewById(R.id.linear_webhook_check)
                .setOnClickListener(new ClickDispatchListener(6, pref, textViewUnitWebhook, this));

        root.findViewById(R.id.const_mail_developer).setOnClickListener(new SettingsRowClickListener(this, 3));
        root.findViewById(R.id.const_youtube).setOnClickListener(new SettingsRowClickListener(this, 4));
        root.findViewById(R.id.const_buy).setOnClickListener(new SettingsRowClickListener(this, 5));
        root.findViewById(R.id.const_note).setOnClickListener(new SettingsRowClickListener(this, 6));

    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable passes through unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e), which tells the
        // compiler that branch ends there.
        throw (T) thrown;
    }

}
