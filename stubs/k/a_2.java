// Stand-in for a library internal that cannot be had: an R8 Executor lambda group.
// Compile-only, written from the calls in measurement/MeasurementService, which the app never reaches.
package k;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    public a_2(int kind) {}

    @Override
    public void execute(Runnable command) { command.run(); }
}
