package app.device.ui;

import android.content.Context;

import androidx.lifecycle.r0_2;
import androidx.lifecycle.t0_2;

import brew.BrewRepository;

public final class ConfigViewModelFactory implements t0_2 {
    public final Context context;
    public final BrewRepository database;

    /**
     * Only datasource is checked here. context is stored as given.
     */
    public ConfigViewModelFactory(Context context, BrewRepository datasource) {
        ba.i_2.w("datasource", datasource);
        this.context = context;
        this.database = datasource;
    }

    @Override
    public final r0_2 a(Class cls) {
        ba.i_2.w("modelClass", cls);
        // isAssignableFrom accepts ConfigViewModel or any of its supertypes. Any other requested
        // class throws IllegalArgumentException.
        if (cls.isAssignableFrom(ConfigViewModel.class)) {
            return new ConfigViewModel(this.context, this.database);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public final r0_2 b(Class cls, c1.d_2 extras) {
        return a3.a_2.a(this, cls, extras);
    }
}
