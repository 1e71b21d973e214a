package app.midatia;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.webhook.GravityCalibration;
import brew.BrewMetrics;
import brew.BrewRepository;

/**
 * Holds the brew list screen's state. midaTia carries whichever list is shown: fullList, or
 * filteredList while filterActive is set.
 */
public final class MidaTiaViewModel extends ViewModel {
    public final ObservableField statusText;
    public final MutableLiveData midaTia;
    public final BrewRepository database;
    public final GravityCalibration calibration;
    public ArrayList tempList;
    public final ArrayList fullList;
    public final ArrayList filteredList;
    public boolean filterActive;
    public BrewMetrics brewDraft;
    public BrewMetrics brewSnapshot;
    public long brewId;
    public int selectedPosition;
    public int previousPosition;

    public MidaTiaViewModel(BrewRepository database) {
        super();
        this.database = database;
        this.statusText = new ObservableField();
        this.calibration = new GravityCalibration();
        // brewId and both positions start at -1, which is never a valid list index or row.
        this.brewId = -1L;
        this.midaTia = new MutableLiveData();
        this.tempList = new ArrayList<>();
        this.fullList = new ArrayList<>();
        this.filteredList = new ArrayList<>();
        // Draft and snapshot start zeroed with no battery value, so neither is null before a brew
        // is chosen.
        this.brewDraft = new BrewMetrics(0L, 0.0, 0.0, (Double) null);
        this.brewSnapshot = new BrewMetrics(0L, 0.0, 0.0, (Double) null);
        this.selectedPosition = -1;
        this.previousPosition = -1;
        // MidaTiaUpdateLambda casts midaTia.getValue() and calls isEmpty with no null check, so
        // an empty list is handed over here.
        this.midaTia.setValue(new ArrayList<>());
        // This is a placeholder until the row count replaces it.
        this.statusText.set("--");
    }

}
