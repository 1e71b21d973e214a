/*
 * Factory that gives every ConfigViewModel it creates the Context and repository it was built
 * with; the two-argument create ignores its extras and defers to the one-argument form.
 */
package app.device.ui;

import android.content.Context;

import androidx.lifecycle.r0_2;
import androidx.lifecycle.ViewModelProvider;

import brew.BrewRepository;

public final class ConfigViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;
    public final BrewRepository database;

    public ConfigViewModelFactory(Context context, BrewRepository datasource) {
        ba.i_2.w("datasource", datasource);
        this.context = context;
        this.database = datasource;
    }

    @Override
    public final r0_2 create(Class cls) {
        ba.i_2.w("modelClass", cls);
        // isAssignableFrom is true for ConfigViewModel and for any of its supertypes, such as
        // Object; any other class gets IllegalArgumentException.
        if (cls.isAssignableFrom(ConfigViewModel.class)) {
            return new ConfigViewModel(this.context, this.database);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public final r0_2 create(Class cls, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return create(cls);
    }
}
