// Stand-in for a library internal that cannot be had: the privacy-sandbox MeasurementManager base.
// Compile-only, written from the calls in measurement/MeasurementService, which the app never reaches.
package base;

import android.net.Uri;
import android.view.InputEvent;

import kotlin.coroutines.Continuation;

public abstract class ServiceBase {
    public abstract Object getMeasurementApiStatus(Continuation continuation);

    public abstract Object registerSource(Uri uri, InputEvent event, Continuation continuation);

    public abstract Object registerTrigger(Uri uri, Continuation continuation);
}
