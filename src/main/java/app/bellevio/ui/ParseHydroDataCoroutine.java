/*
 * Turns the JSON text in brewNewData into a BrewMetrics reading and returns it. Along the way it
 * applies the view model's temperature offset, updates the battery, signal and elapsed-time
 * fields, and adds the reading to the series when charting is active. invoke builds a fresh
 * instance bound to the given continuation and runs invokeSuspend at once with the unit value.
 */
package app.bellevio.ui;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

import brew.BrewData;
import brew.BrewMetrics;
import continuation.ContinuationRef;
import coroutine.SuspendBlock;
import functions.BinaryFunction;
import unit.UnitValue;
import ui.BelleVioViewModel;

public final class ParseHydroDataCoroutine extends SuspendBlock implements BinaryFunction {
    public final BrewData brew;
    public final BelleVioViewModel viewModel;

    public ParseHydroDataCoroutine(BrewData brewData, BelleVioViewModel belleVioViewModel, ContinuationRef continuation) {
        super(2, continuation);
        this.brew = brewData;
        this.viewModel = belleVioViewModel;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef continuation) {
        return new ParseHydroDataCoroutine(this.brew, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is created on each call, so the brew and view model captured at
        // construction are reused and no state carries over between runs.
        return ((ParseHydroDataCoroutine) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            JSONObject jSONObject;
            BelleVioViewModel belleVioViewModel = this.viewModel;
            jSONObject = new JSONObject(this.brew.brewNewData);
            // The offset is added before rounding, and BigDecimal.valueOf uses the double's
            // shortest decimal text, so 20.05 rounds HALF_UP to 20.1 and 20.04 plus 0.5 gives
            // 20.5.
            double d = jSONObject.getDouble("temperature") + belleVioViewModel.offset;
            BigDecimal bigDecimal = BigDecimal.valueOf(d);
            BigDecimal scale = bigDecimal.setScale(1, RoundingMode.HALF_UP);
            // Missing temperature, timeMillis or gravity keys throw JSONException, which the catch
            // rethrows; comment is optional and set only when present.
            BrewMetrics brewMetrics = new BrewMetrics(jSONObject.getLong("timeMillis"), jSONObject.getDouble("gravity"), scale.doubleValue(), null);
            if (jSONObject.has("comment")) {
                String string = jSONObject.getString("comment");
                brewMetrics.setLabel(string);
            }
            // active is set once the chart has been built, so earlier readings are parsed and
            // returned but not added to the series.
            if (belleVioViewModel.active) {
                belleVioViewModel.addReading(brewMetrics, true);
            }
            // bat and RSSI are optional; when a key is absent, the previous threshold or state
            // stays as it was.
            if (jSONObject.has("bat")) {
                belleVioViewModel.threshold = jSONObject.getDouble("bat");
            }
            if (jSONObject.has("RSSI")) {
                belleVioViewModel.state = jSONObject.getInt("RSSI");
            }
            // Both values are converted to milliseconds and the result back to seconds, so elapsedSeconds is
            // seconds since originX. A reading 3600 s after the start gives 3600.
            double timeMillis = brewMetrics.timestamp * 1000;
            double originX = belleVioViewModel.originX;
            float thousand = 1000;
            belleVioViewModel.elapsedSeconds = (float) ((timeMillis - originX * thousand) / thousand);
            return brewMetrics;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
