package settings;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * Result of the permission request started from the settings screen. It holds no screen, so it
 * only logs each answer; the next tap on the add button sees the granted permissions.
 */
public final class PermissionsResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final int kind;

    public PermissionsResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            Log.i("permission", entry.getKey() + " " + entry.getValue());
        }
    }
}
