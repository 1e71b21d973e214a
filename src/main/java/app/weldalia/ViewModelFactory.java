/*
 * Builds the app's screen ViewModels through the ViewModelProvider.Factory interface, each from a
 * single BrewRepository. The constructor stores the repository after passing it to w, and the kind
 * stays fixed for the factory's life, so one factory instance serves one ViewModel class. Both
 * create overloads end in the one-argument create, which checks the requested class against the
 * kind's class and then either constructs a new instance or throws IllegalArgumentException.
 */
package app.weldalia;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.midatia.MidaTiaViewModel;

import ui.BelleVioViewModel;

import app.calibration.CalibrationViewModel;

import app.archive.ArchiveViewModel;

import app.devices.HomeViewModel;

import brew.BrewRepository;

/**
 * The kind picks which ViewModel create builds: 0 WeldaLia, 1 MidaTia, 2 Graph, 3 Calibration,
 * 4 Archive, and any other value, including negatives, Home. Every kind receives the same
 * repository.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The same object is handed to every ViewModel this factory creates, so they all read one
     * repository.
     */
    public final BrewRepository dataSource;

    /**
     * Read on every create call and never validated, so an unexpected kind quietly behaves as the
     * Home case, and requests for any other class then fail.
     */
    public final int kind;

    /**
     * Each branch performs the same two steps, so the kind has no effect on construction; only
     * create reads it.
     */
    public ViewModelFactory(BrewRepository brewRepository, int i) {
        this.kind = i;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            ba.i_2.w("datasource", brewRepository);
                            this.dataSource = brewRepository;
                            return;
                        }
                        ba.i_2.w("datasource", brewRepository);
                        this.dataSource = brewRepository;
                        return;
                    }
                    ba.i_2.w("datasource", brewRepository);
                    this.dataSource = brewRepository;
                    return;
                }
                ba.i_2.w("datasource", brewRepository);
                this.dataSource = brewRepository;
                return;
            }
            ba.i_2.w("datasource", brewRepository);
            this.dataSource = brewRepository;
            return;
        }
        ba.i_2.w("datasource", brewRepository);
        this.dataSource = brewRepository;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        int i = this.kind;
        BrewRepository brewRepository = this.dataSource;
        switch (i) {
            case 0:
                ba.i_2.w("modelClass", cls);
                // The requested class must be WeldaLiaViewModel or one of its supertypes: asking
                // for ViewModel.class returns a new WeldaLiaViewModel, while a subclass or
                // unrelated class throws. The cases below apply the same rule to their own class.
                if (cls.isAssignableFrom(WeldaLiaViewModel.class)) {
                    return new WeldaLiaViewModel(brewRepository);
                }
                // A kind-0 factory asked for, say, MidaTiaViewModel lands here, since each factory
                // answers for one class only.
                throw new IllegalArgumentException("Unknown ViewModel class");
            case 1:
                ba.i_2.w("modelClass", cls);
                if (cls.isAssignableFrom(MidaTiaViewModel.class)) {
                    return new MidaTiaViewModel(brewRepository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            case 2:
                ba.i_2.w("modelClass", cls);
                if (cls.isAssignableFrom(BelleVioViewModel.class)) {
                    return new BelleVioViewModel(brewRepository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            case 3:
                ba.i_2.w("modelClass", cls);
                if (cls.isAssignableFrom(CalibrationViewModel.class)) {
                    return new CalibrationViewModel(brewRepository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            case 4:
                ba.i_2.w("modelClass", cls);
                if (cls.isAssignableFrom(ArchiveViewModel.class)) {
                    return new ArchiveViewModel(brewRepository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            // Also taken for kinds such as 5 or -1, which the constructor stores unchanged.
            default:
                ba.i_2.w("modelClass", cls);
                if (cls.isAssignableFrom(HomeViewModel.class)) {
                    return new HomeViewModel(brewRepository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls, CreationExtras extras) {
        // The extras are never read; every kind resolves through the one-argument create, so
        // nothing carried in the extras reaches the new ViewModel.
        switch (this.kind) {
            case 0:
                return create(cls);
            case 1:
                return create(cls);
            case 2:
                return create(cls);
            case 3:
                return create(cls);
            case 4:
                return create(cls);
            default:
                return create(cls);
        }
    }
}
