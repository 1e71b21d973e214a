// Stand-in for a library internal that cannot be had: a privacy-sandbox measurement request.
// Compile-only, written from the calls in measurement/MeasurementService, which the app never reaches.
package measurement;

public class WebSourceParams {
}
