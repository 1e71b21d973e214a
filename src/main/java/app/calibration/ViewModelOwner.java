/*
 * Carries the CalibrationFragment that CalibrationAdapter's delete clicks use to reach the view
 * model.
 */
package app.calibration;

public final class ViewModelOwner  {
    public final CalibrationFragment fragment;

    public ViewModelOwner(CalibrationFragment calibrationFragment) {
        this.fragment = calibrationFragment;
    }
}
