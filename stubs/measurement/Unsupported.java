// Stand-in for a library internal that cannot be had: the privacy-sandbox measurement calls this API level lacks.
// Compile-only, written from the calls in measurement/MeasurementService, which the app never reaches.
package measurement;

public class Unsupported {
    public static void webSource() {}

    public static void webTrigger() {}

    public static void appSource() {}
}
