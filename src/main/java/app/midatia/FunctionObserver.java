/*
 * Adapts a Kotlin Function1 to a LiveData Observer by passing each changed value straight to the
 * function. Equality and hash come only from the wrapped function, so two wrappers around the same
 * function hash alike whatever their variant.
 */
package app.midatia;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements Observer, FunctionAdapter {
    // Which observer this wrapper stands for; all variants behave alike
    public final int variant;
    public final Function1 function;


    public FunctionObserver(int variant, Function1 function) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        Function1 function = this.function;
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        Function1 function = this.function;
        boolean result = false;
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            // Only the delegates are compared, through ba.i_2.c, and an Observer that is not also
            // a FunctionAdapter is never equal.
            result = ba.i_2.c(function, ((FunctionAdapter) other).getFunctionDelegate());
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

}
