/*
 * Holds the state the tracker screen reads and writes: eight text holders, the two chart series,
 * unit flags and the selected brew. All text holders start at "--". ArchiveActivityCallback reads
 * points and temperaturePoints at the same index, so the two lists must stay the same length and
 * in step.
 */
package app.weldalia;

import androidx.databinding.h_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;

import brew.BrewData;
import brew.BrewRepository;
import app.webhook.GravityCalibration;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public final class WeldaLiaViewModel extends ViewModel {
    public final BrewRepository database;
    public final h_2 rssiText = new h_2();
    public final h_2 batteryText = new h_2();
    public final h_2 gravityText = new h_2();
    public final h_2 temperatureText = new h_2();
    public final h_2 angleText = new h_2();
    public final h_2 tiltText = new h_2();
    public final h_2 densityText = new h_2();
    public final h_2 attenuationText = new h_2();
    public final GravityCalibration calibration = new GravityCalibration();
    /**
     * Chooses the unit suffix in ArchiveActivityCallback: true gives °C, false gives °F.
     */
    public boolean celsius = true;
    public boolean plato;
    public BrewData selectedBrew;
    public String brewName = "";
    /**
     * ChartScrollRunnable uses this as the exclusive upper bound when stepping forward. At the
     * default of -1, no forward step happens for any selection of 0 or above.
     */
    public int selectedIndex = -1;
    public float minValue;
    public double maxValue;
    public float currentValue;
    public final ArrayList<Entry> points = new ArrayList<>();
    public final ArrayList<Entry> temperaturePoints = new ArrayList<>();
    /**
     * Sent as the "id" extra when MidaTiaActivity is opened; -1 is the value before a brew is set.
     */
    public long brewId = -1;

    public WeldaLiaViewModel(BrewRepository database) {
        this.database = database;
        // The instance is not kept.
        new a0_2();
        rssiText.d("--");
        batteryText.d("--");
        gravityText.d("--");
        temperatureText.d("--");
        angleText.d("--");
        tiltText.d("--");
        densityText.d("--");
        attenuationText.d("--");
    }
}
