/*
 * View model that stores only the Context it is built with; the repository argument is not kept in
 * any field.
 */
package app.device.ui;

import android.content.Context;

import androidx.lifecycle.r0_2;

import brew.BrewRepository;

public final class ConfigViewModel extends r0_2 {
    public final Context context;

    public ConfigViewModel(Context context, BrewRepository brewRepository) {
        ba.i_2.w("database", brewRepository);
        ba.i_2.w("mContext", context);
        this.context = context;
    }
}
