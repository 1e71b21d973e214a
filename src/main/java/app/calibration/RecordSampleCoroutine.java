/*
 * Records one calibration point from the readings collected in the view model. The integer
 * readings in history are averaged into RAW and paired with an SG value parsed from sampleDelay.
 * The resulting map is inserted into the ArrayList held by deviceList so that entries stay ordered
 * by ascending RAW. The body contains no suspension point, so it runs to completion in a single
 * call. If history is empty, nothing is added.
 */
package app.calibration;

import java.util.ArrayList;
import java.util.HashMap;

import aa.Function2;
import ba.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RecordSampleCoroutine extends SuspendLambda implements Function2 {
    public final CalibrationViewModel viewModel;

    public RecordSampleCoroutine(CalibrationViewModel calibrationViewModel, Continuation continuation) {
        // The arity 2 matches Function2: a CoroutineScope receiver plus the continuation.
        super(2, continuation);
        this.viewModel = calibrationViewModel;
    }

    public RecordSampleCoroutine(CalibrationViewModel calibrationViewModel) {
        this(calibrationViewModel, null);
    }

    /**
     * Runs the body at once on the calling thread, without going through a coroutine scope.
     */
    public final Object execute() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordSampleCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast for create; the body never uses it.
        return ((RecordSampleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons u0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        IntrinsicsKt.throwOnFailure(result);
        CalibrationViewModel cal = this.viewModel;
        // Checked first so that the division below never divides by zero.
        boolean hasReadings = !cal.history.isEmpty();
        Unit unit = Unit.INSTANCE;

        if (hasReadings) {
            HashMap hm = new HashMap<>();
            int j = 0;
            int sum = 0;
            for (Object reading : cal.history) {
                IntrinsicsKt.checkNotNullExpressionValue("next(...)", reading);
                // The running total is an int, so readings summing past Integer.MAX_VALUE wrap
                // around.
                sum += ((Number) reading).intValue();
            }

            // Integer division truncates: readings 10, 11 and 12 give 33/3 = 11, and readings 10
            // and 11 give 21/2 = 10.
            int mean = sum / cal.history.size();

            // parseInt throws NumberFormatException if sampleDelay is null or not a whole number;
            // in that case no entry is added.
            int sg = Integer.parseInt(cal.sampleDelay);
            hm.put("SG", sg);
            hm.put("RAW", mean);
            // deviceList must already hold an ArrayList; a null value throws here.
            Object lst = cal.deviceList.getValue();
            IntrinsicsKt.checkNotNull(lst);
            if (((ArrayList) lst).isEmpty()) {
                Object lst2 = cal.deviceList.getValue();
                IntrinsicsKt.checkNotNull(lst2);
                ((ArrayList) lst2).add(hm);
                return unit;
            }
            Object lst3 = cal.deviceList.getValue();
            IntrinsicsKt.checkNotNull(lst3);
            // Insère l'échantillon avant la première entrée dont la valeur RAW est plus grande
            for (Object entry : (Iterable) lst3) {
                int next = j + 1;
                // j could only go negative if the index wrapped past Integer.MAX_VALUE.
                if (j < 0) {
                    IntrinsicsKt.throwIndexOverflow();
                    throw null;
                }
                Object raw = ((HashMap) entry).get("RAW");
                IntrinsicsKt.checkNotNull(raw);
                int rawValue = ((Number) raw).intValue();
                Object newRaw = hm.get("RAW");
                IntrinsicsKt.checkNotNull(newRaw);
                // The comparison is strict, so a new RAW equal to existing ones goes after them.
                // For example, with RAW values 5, 8, 8 and 12, a new 8 is inserted at index 3,
                // before 12.
                if (rawValue > ((Number) newRaw).intValue()) {
                    Object lst4 = cal.deviceList.getValue();
                    IntrinsicsKt.checkNotNull(lst4);
                    ((ArrayList) lst4).add(j, hm);
                    return unit;
                }
                j = next;
            }
            Object lst5 = cal.deviceList.getValue();
            IntrinsicsKt.checkNotNull(lst5);
            ((ArrayList) lst5).add(hm);
        }
        return unit;
    }
}
