/*
 * Turns raw tilt readings into gravity through a cubic polynomial in the tilt angle, and raw
 * battery readings into volts. parseCalibration sets the mode and the four coefficients that
 * toGravity reads, so it must run first; with every field still zero, toGravity returns 0.
 */
package app.webhook;

import ba.i_2;

import java.util.List;

public final class GravityCalibration {
    public double offset = (double) 0;
    public double linear = (double) 0;
    public double quadratic = (double) 0;
    public double cubic = (double) 0;
    /**
     * Set by parseCalibration to 0, 1 or 2; only 1 changes toGravity, by adding rawOffset, which
     * the other modes leave as it was.
     */
    public int calibMode = 0;
    public double rawOffset = (double) 0;

    public static double batteryVolts(double rawBattery) {
        // Rounded to one decimal: 2689 gives 3.0, and 3839 gives 1150 × 1.2 / 1150 + 3 = 4.2.
        return Math.round(((rawBattery - 2689.0) * 1.2000000000000002 / 1150.0 + 3.0) * 10) / 10.0;
    }

    public final float toGravity(double rawGravity) {
        double tiltInput;
        if (this.calibMode == 1) {
            tiltInput = rawGravity + this.rawOffset;
        } else {
            tiltInput = rawGravity;
        }

        // Tilt angle in degrees, rounded to 8 decimals
        double angle = Math.round(Math.acos(tiltInput / 32768) * 180 / 3.14159 * 1E08) / 1E08;
        // The angle uses 3.14159 for pi, so a tilt input of 0 gives about 90 degrees; beyond
        // ±32768 acos is NaN, Math.round turns that into 0, and the result is the offset alone.
        double grav = this.offset + this.linear * angle + this.quadratic * angle * angle + this.cubic * angle * angle * angle;
        // A polynomial value of 1049.6 rounds to 1050 and returns 1.05.
        return (float) Math.round(grav) / 1000;
    }

    public final void parseCalibration(String strCalib, boolean doubled) {
        i_2.w("strCalib", strCalib);
        if (strCalib.length() > 0) {
            // When ia.i_2.V0 with ':' is false, the whole string becomes rawOffset over the
            // built-in coefficients, and Double.parseDouble throws on a non-number; otherwise the
            // first four entries from ia.i_2.l1 become the coefficients and doubled is ignored.
            if (!ia.i_2.V0(strCalib, ":", true)) {
                this.calibMode = 1;
                if (doubled) {
                    this.offset = (double) -14186.8854309;
                    this.linear = (double) 642.2043314;
                    this.quadratic = (double) -9.0930385;
                    this.cubic = 0.0432434;
                } else {
                    this.offset = (double) -6531.8565225;
                    this.linear = 309.8473669;
                    this.quadratic = (double) -4.2836569;
                    this.cubic = 0.0200667;
                }

                this.rawOffset = Double.parseDouble(strCalib);
            } else {
                this.calibMode = 2;
                List parts = ia.i_2.l1(strCalib, new String[]{":"});
                this.offset = Double.parseDouble((String) parts.get(0));
                this.linear = Double.parseDouble((String) parts.get(1));
                this.quadratic = Double.parseDouble((String) parts.get(2));
                this.cubic = Double.parseDouble((String) parts.get(3));
            }
        } else {
            this.calibMode = 0;
            if (doubled) {
                this.offset = (double) -14186.8854309;
                this.linear = (double) 642.2043314;
                this.quadratic = (double) -9.0930385;
                this.cubic = 0.0432434;
            } else {
                this.offset = (double) -6531.8565225;
                this.linear = 309.8473669;
                this.quadratic = (double) -4.2836569;
                this.cubic = 0.0200667;
            }
        }

    }

    /** Name under which some callers read a gravity. */
    public final float convert(double rawGravity) {
        return toGravity(rawGravity);
    }

    /** Name under which some callers set the calibration. */
    public final void configure(String strCalib, boolean doubled) {
        parseCalibration(strCalib, doubled);
    }
}
